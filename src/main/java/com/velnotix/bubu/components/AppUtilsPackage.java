/*
 * Registers AppUtilsModule as the package's only native module and supplies no view managers.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class AppUtilsPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // singletonList returns an immutable one-element list. The explicit type argument makes it a
    // List of NativeModule rather than a List of AppUtilsModule.
    return Collections.<NativeModule>singletonList(new AppUtilsModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
