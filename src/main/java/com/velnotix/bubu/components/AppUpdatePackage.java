/*
 * Exposes one native module, AppUpdateModule, to React Native and adds no view managers.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUpdatePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call creates a new module instance bound to the context it receives.
    List<NativeModule> m = new ArrayList<>();
    m.add(new AppUpdateModule(reactContext));
    return m;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // An immutable empty list tells React Native that this package adds no native views.
    return Collections.emptyList();
  }
}
