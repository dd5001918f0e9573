/*
 * View manager that shows a stored express ad inside a SizeAwareLayout and relays the ad's events
 * to JavaScript. Setting adData ({id, index}) selects the item registered by the express ad module
 * and gives it a listener. That listener emits a direct event on this view for each SDK callback,
 * with the adData map as payload. The ad's view is then put into the layout and rendered. The
 * layout also emits onMeasured with its width and height whenever its size listener fires.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.view.SizeAwareLayout;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.Map;

import unnamed.AdRegistry;
import unnamed.TencentNativeExpressAdHolder;
import unnamed.NativeExpressAdItem;

public class TencentNativeExpressAdViewManager extends NativeExpressAdViewManagerBase<SizeAwareLayout> {
  protected static final String EVENT_AD_LEFT_APPLICATION = "topAdLeftApplication";
  protected static final String EVENT_AD_OPEN_OVERLAY = "topAdOpenOverlay";
  protected static final String EVENT_AD_CLOSE_OVERLAY = "topAdCloseOverlay";

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Three events are added to the base set. Each "top..." name is mapped to its JavaScript prop
    // name by translateJsEventName.
    Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
    map.put(EVENT_AD_LEFT_APPLICATION, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_LEFT_APPLICATION)));
    map.put(EVENT_AD_OPEN_OVERLAY, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_OPEN_OVERLAY)));
    map.put(EVENT_AD_CLOSE_OVERLAY, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_CLOSE_OVERLAY)));
    return map;
  }

  @ReactProp(name = "adData")
  public void setAdData(final SizeAwareLayout view, final ReadableMap data) {
    if (data == null) {
      return;
    }

    AdRegistry registry = AdRegistry.getInstance();
    TencentNativeExpressAdHolder holder = (TencentNativeExpressAdHolder) registry.get(data.getString("id"));
    // An unregistered id leaves the view as it is.
    if (holder == null) {
      return;
    }

    List<NativeExpressAdItem> items = holder.get();
    NativeExpressAdItem item = items.get(data.getInt("index"));

    // The listener captures this view and this data, so every event it emits carries the adData
    // that was current when it was bound.
    item.setEventListener(new NativeExpressAdItem.ExpressAdEventListener() {
      @Override
      public void onADClicked(NativeExpressADView adView) {
        emitEvent(view, "topAdClicked", data);
      }

      @Override
      public void onADCloseOverlay(NativeExpressADView adView) {
        emitEvent(view, EVENT_AD_CLOSE_OVERLAY, data);
      }

      @Override
      public void onADClosed(NativeExpressADView adView) {
        emitEvent(view, "topAdClosed", data);
      }

      @Override
      public void onADExposure(NativeExpressADView adView) {
        emitEvent(view, "topAdExposure", data);
      }

      @Override
      public void onADLeftApplication(NativeExpressADView adView) {
        emitEvent(view, EVENT_AD_LEFT_APPLICATION, data);
      }

      @Override
      public void onADOpenOverlay(NativeExpressADView adView) {
        emitEvent(view, EVENT_AD_OPEN_OVERLAY, data);
      }

      @Override
      public void onRenderFail(NativeExpressADView adView) {
        emitEvent(view, "topRenderFail", data);
      }

      @Override
      public void onRenderSuccess(NativeExpressADView adView) {
        emitEvent(view, "topRenderSuccess", data);
      }
    });

    // Clearing before adding keeps only the selected ad's view in the layout when adData changes.
    // render runs after the view is attached.
    view.removeAllViews();
    NativeExpressADView adView = item.getView();
    view.addView(adView);

    adView.render();
  }

  @Override
  protected SizeAwareLayout createViewInstance(ThemedReactContext reactContext) {
    // One map is created per view and reused for every size change, with width and height
    // overwritten each time.
    final WritableMap sizeData = new WritableNativeMap();
    final SizeAwareLayout view = new SizeAwareLayout(reactContext);
    view.setSizeListener((v, width, height) -> {
      sizeData.putInt("width", width);
      sizeData.putInt("height", height);
      emitEvent(v, "onMeasured", sizeData);
    });
    return view;
  }
}
