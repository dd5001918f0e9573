/*
 * Plain React view that binds one stored native ad. The adData prop ({id, index}) picks an item
 * from the list registered by the native ad module. That item is then attached to the view
 * together with the event listener kept in the view's tag. Confirmed single taps on the view are
 * turned into performClick calls.
 */
package com.velnotix.bubu.components;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.List;

import unnamed.AdRegistry;
import unnamed.TencentNativeAdHolder;
import unnamed.NativeAdItem;

public class TencentNativeAdViewManager extends ReactViewManager {
  @Override
  public String getName() {
    return TencentNativeAdViewManager.class.getSimpleName();
  }

  @ReactProp(name = "adData")
  public void setAdData(ReactViewGroup view, ReadableMap adData) {
    // A missing prop, a missing id, or an id with no registered holder leaves the view unbound.
    if (adData == null || !adData.hasKey("id")) {
      return;
    }

    AdRegistry registry = AdRegistry.getInstance();
    TencentNativeAdHolder holder = (TencentNativeAdHolder) registry.get(adData.getString("id"));

    if (holder == null) {
      return;
    }

    List<NativeAdItem> items = holder.get();
    NativeAdItem item = items.get(adData.getInt("index"));

    // createViewInstance stores a NativeAdViewEventListener in every view's tag, so this cast
    // finds one. It is updated with the current adData before being bound to the item.
    NativeAdViewEventListener eventDispatcher = (NativeAdViewEventListener) view.getTag();
    eventDispatcher.withProps(adData);

    item.bindTag(eventDispatcher);
    item.attachView(view);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
    final ReactViewGroup view = super.createViewInstance(reactContext);

    // Turn confirmed single taps into clicks without consuming the touch stream
    GestureDetector detector = new GestureDetector(reactContext, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        view.performClick();
        // Returning false here and in the touch listener leaves every event for React's own touch
        // handling.
        return false;
      }
    });

    view.setOnTouchListener((v, event) -> {
      detector.onTouchEvent(event);
      return false;
    });

    view.setTag(new NativeAdViewEventListener(view));

    return view;
  }
}
