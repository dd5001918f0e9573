/*
 * React Native module with no methods of its own, reachable from JS under its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class FullScreenVideoAdModule extends ReactContextBaseJavaModule {
  public FullScreenVideoAdModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return FullScreenVideoAdModule.class.getSimpleName();
  }
}
