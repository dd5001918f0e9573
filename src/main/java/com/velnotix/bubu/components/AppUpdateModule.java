/*
 * React Native module with no methods of its own; JS finds it by its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppUpdateModule extends ReactContextBaseJavaModule {
  public AppUpdateModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return AppUpdateModule.class.getSimpleName();
  }
}
