// Stands in for React Native: holds the emitter of device events to JS. The host's ReactContext
// implements it by keeping each event (ReactContext.getJSEvents()).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
