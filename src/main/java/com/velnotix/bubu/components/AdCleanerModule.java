/*
 * React Native module with no methods of its own; it is registered under its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AdCleanerModule extends ReactContextBaseJavaModule {
  public AdCleanerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return AdCleanerModule.class.getSimpleName();
  }
}
