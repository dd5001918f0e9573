/*
 * React Native module with no methods of its own; JS reaches it under its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ActivityLifecycleModule extends ReactContextBaseJavaModule {
  public ActivityLifecycleModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return ActivityLifecycleModule.class.getSimpleName();
  }
}
