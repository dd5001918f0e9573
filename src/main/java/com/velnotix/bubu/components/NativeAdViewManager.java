package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.velnotix.bubu.view.NativeAdView;

import unnamed.PropName;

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

  @PropName(name = "adData")
  public void setAdData(NativeAdView view, ReadableMap adData) {
    view.setAdData(adData);
  }
}
