/*
 * React Native module with no methods of its own, exposed to JS under its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppUtilsModule extends ReactContextBaseJavaModule {
  public AppUtilsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return AppUtilsModule.class.getSimpleName();
  }
}
