/*
 * Bridge module named after its class. Its emitEvent hands an event name and payload to React
 * Native's device event emitter, and JS receives them through DeviceEventEmitter listeners.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The interstitial ad module; InteractionAdListener sends its ad's events through it.
 */
public class InteractionAdModule extends ReactContextBaseJavaModule {
  public InteractionAdModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return InteractionAdModule.class.getSimpleName();
  }

  protected void emitEvent(String name, Object payload) {
    getReactApplicationContext()
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(name, payload);
  }
}
