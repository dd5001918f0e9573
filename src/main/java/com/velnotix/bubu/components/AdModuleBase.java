package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Base of the ad modules: each is named after its class, loads an ad under an id JS chooses and
 * reports what happens to it as device events.
 */
public abstract class AdModuleBase extends ReactContextBaseJavaModule {
  public AdModuleBase(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // getClass gives the subclass, so each ad module is registered under its own class name.
    return getClass().getSimpleName();
  }

  /**
   * JS chooses id, and every event sent back names the ad by it.
   */
  public abstract void loadAd(String id, String codeId, ReadableMap options, Promise promise);

  /** The current activity; throws when there is none. */
  protected Activity getActivity() {
    Activity activity = getCurrentActivity();
    // With no activity in front, loading fails at once instead of running without one.
    if (activity == null) {
      throw new IllegalStateException("Call outside activity");
    }
    return activity;
  }

  /** Sends an event to JS; the payload is the ad's id or a map. */
  protected void emitEvent(String name, Object payload) {
    // Every event goes through the device event emitter, so JS hears it by name.
    getReactApplicationContext()
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit(name, payload);
  }
}
