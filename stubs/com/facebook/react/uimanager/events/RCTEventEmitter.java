// Stands in for React Native: the emitter of view events to JS, addressed by the view's id. The
// host's ReactContext implements it by keeping each event (ReactContext.getJSEvents()).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter {
  void receiveEvent(int targetTag, String eventName, WritableMap event);
}
