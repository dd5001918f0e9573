/*
 * Relays native ad events for one Android view to its React component as direct view events. Each
 * SDK callback goes through sendEvent, which finds the current React context through the
 * Application, merges in the props given to withProps, and dispatches the event by the view's id.
 * getExportedEvents declares the same event names so JS can register handlers for them.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class NativeAdViewEventListener implements NativeADEventListener {

  public NativeAdViewEventListener(View view) {
    this.view = view;
  }

  /**
   * Returns this so the call can be chained after the constructor. The stored props are merged
   * into every later event.
   */
  public NativeAdViewEventListener withProps(ReadableMap props) {
    this.props = props;
    return this;
  }

  @Override
  public void onADClicked() {
    sendEvent("onAdClicked");
  }

  @Override
  public void onADError(AdError adError) {
    WritableMap map = new WritableNativeMap();
    map.putInt("errorCode", adError.getErrorCode());
    map.putString("errorMsg", adError.getErrorMsg());
    sendEvent("onAdError", map);
  }

  @Override
  public void onADExposed() {
    // The SDK's exposure callback is reported to JS under the name onAdShow.
    sendEvent("onAdShow");
  }

  @Override
  public void onADStatusChanged() {
    sendEvent("onAdStatusChanged");
  }

  private void sendEvent(String eventName) {
    sendEvent(eventName, new WritableNativeMap());
  }

  private void sendEvent(String eventName, WritableMap params) {
    // The cast requires the Application to implement ReactApplication. The context is looked up on
    // every event rather than being held by the listener.
    ReactApplication application = (ReactApplication) this.view.getContext().getApplicationContext();
    ReactContext reactContext =  application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    // If no React context exists yet, the event is dropped silently.
    if (reactContext == null) {
      return;
    }
    // Keys from props overwrite keys with the same name already in params. For example, an
    // errorCode prop would replace the SDK's errorCode.
    params.merge(props);

    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
            view.getId(),
            eventName,
            params
    );
  }

  public static Map<String, Object> getExportedEvents() {
    MapBuilder.Builder events = MapBuilder.builder();
    events.put("onAdShow", MapBuilder.of("registrationName", "onAdShow"));
    events.put("onAdClicked", MapBuilder.of("registrationName", "onAdClicked"));
    events.put("onAdError", MapBuilder.of("registrationName", "onAdError"));
    events.put("onAdStatusChanged", MapBuilder.of("registrationName", "onAdStatusChanged"));

    return events.build();
  }

  private View view;
  private ReadableMap props;
}
