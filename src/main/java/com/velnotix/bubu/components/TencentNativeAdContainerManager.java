/*
 * View manager for AdContainerView. It exports the native ad event names and a Gravity constant
 * table to JavaScript, and passes the adData prop on to the container.
 */
package com.velnotix.bubu.components;

import android.view.Gravity;

import com.velnotix.bubu.view.AdContainerView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TencentNativeAdContainerManager extends ViewGroupManager<AdContainerView> {
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return NativeAdViewEventListener.getExportedEvents();
  }

  @Override
  public Map<String, Object> getExportedViewConstants() {
    // JavaScript reads these as view constants. Gravity.left and Gravity.start both give
    // Gravity.START, so left and right follow layout direction rather than fixed screen sides.
    return MapBuilder.of(
      "Gravity", MapBuilder.of(
        "top", Gravity.TOP,
        "bottom", Gravity.BOTTOM,
        "left", Gravity.START,
        "right", Gravity.END,
        "start", Gravity.START,
        "end", Gravity.END
      )
    );
  }

  @Override
  public String getName() {
    return TencentNativeAdContainerManager.class.getSimpleName();
  }

  @Override
  protected AdContainerView createViewInstance(ThemedReactContext reactContext) {
    return new AdContainerView(reactContext);
  }

  @ReactProp(name = "adData")
  public void setAdData(AdContainerView view, ReadableMap data) {
    // Runtime errors from binding are reported through CommonNativeModule instead of propagating
    // out of the prop setter.
    try {
      view.setAdData(data);
    } catch (RuntimeException e) {
      CommonNativeModule.postCatchedException(e);
    }
  }
}
