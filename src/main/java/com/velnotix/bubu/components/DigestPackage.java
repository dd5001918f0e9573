/*
 * Makes DigestModule the package's only native module and adds no view managers.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * app digest register
 */
public class DigestPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // singletonList gives an immutable one-element list, and the explicit type argument makes it a
    // List<NativeModule> rather than a List<DigestModule>.
    return Collections.<NativeModule>singletonList(new DigestModule(reactContext));
  }
}
