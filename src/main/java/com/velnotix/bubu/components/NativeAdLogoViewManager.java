/*
 * Registers a native view type under its class name that renders a plain, empty View, with no
 * props or events.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class NativeAdLogoViewManager extends SimpleViewManager<View> {
  @Override
  public String getName() {
    return NativeAdLogoViewManager.class.getSimpleName();
  }

  @Override
  protected View createViewInstance(ThemedReactContext reactContext) {
    return new View(reactContext);
  }
}
