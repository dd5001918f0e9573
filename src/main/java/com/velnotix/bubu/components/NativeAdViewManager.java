/*
 * View group manager, named after its class, that creates NativeAdView instances. It passes the
 * adData prop straight to the view and exports the direct events that the view can fire.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.velnotix.bubu.view.NativeAdView;

import java.util.Map;

/**
 * Makes the NativeAdView of a TT native ad; JS picks the ad with adData {id, index}.
 */
public class NativeAdViewManager extends ViewGroupManager<NativeAdView> {
  @Override
  public String getName() {
    return NativeAdViewManager.class.getSimpleName();
  }

  @Override
  protected NativeAdView createViewInstance(ThemedReactContext reactContext) {
    return new NativeAdView(reactContext);
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
    // Each native event starting with top is registered under a JS prop name with top replaced by
    // on. For example, topDownloadPaused becomes onDownloadPaused, and JS must use that name to
    // receive it.
    for (String event : new String[] {"topAdClicked", "topAdCreativeClick", "topAdShow", "topDownloadActive",
        "topDownloadPaused", "topDownloadFailed", "topDownloadFinished", "topDownloadInstalled", "topDownloadIdle"}) {
      builder.put(event, MapBuilder.of("registrationName", event.replaceFirst("top", "on")));
    }
    return builder.build();
  }

  @ReactProp(name = "adData")
  public void setAdData(NativeAdView view, ReadableMap adData) {
    // The map is handed over unchanged; it is the view that works out which ad to show from the
    // map.
    view.setAdData(adData);
  }
}
