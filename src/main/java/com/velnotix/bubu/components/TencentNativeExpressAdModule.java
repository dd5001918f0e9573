/*
 * Loads template-rendered express ads. loadAd asks the SDK for adCount ads at a given size. On
 * load, it stores one NativeExpressAdItem per returned view in AdRegistry under the caller's id
 * and resolves with one map per ad: id, index, and the bound title, description and pattern type
 * when present. Later SDK callbacks (click, exposure, overlays, render result and so on) carry
 * only the view. notifyAdEvent passes that view to the matching method of every item stored under
 * the id.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.support.v4.util.Consumer;
import android.view.ViewGroup;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.TencentNativeExpressAdHolder;
import unnamed.NativeExpressAdItem;

public class TencentNativeExpressAdModule extends AdModuleBase {
  public TencentNativeExpressAdModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * The id is looked up again on every callback instead of capturing the list, so the callback
   * sees whichever holder is registered at that moment. For an id with no holder, the event is
   * dropped.
   */
  private void notifyAdEvent(String id, Consumer<NativeExpressAdItem> action) {
    AdRegistry registry = AdRegistry.getInstance();
    TencentNativeExpressAdHolder holder = (TencentNativeExpressAdHolder) registry.get(id);
    if (holder == null) {
      return;
    }

    // Every item gets the event with the originating view. With three ads loaded, one click calls
    // onClicked three times, once per item.
    for (NativeExpressAdItem item : holder.get()) {
      action.accept(item);
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  @Override
  public void loadAd(String id, String codeId, ReadableMap options, Promise promise) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject(new IllegalStateException("Called outside activity."));
      return;
    }

    // Missing or non-positive sizes fall back to MATCH_PARENT width and WRAP_CONTENT height. For
    // example, {width: 0} becomes MATCH_PARENT (-1), and a missing height becomes WRAP_CONTENT
    // (-2).
    int width = options.hasKey("width") && options.getInt("width") > 0 ? options.getInt("width") : ViewGroup.LayoutParams.MATCH_PARENT;
    int height = options.hasKey("height") && options.getInt("height") > 0 ? options.getInt("height") : ViewGroup.LayoutParams.WRAP_CONTENT;
    int adCount = options.hasKey("adCount") ? options.getInt("adCount") : 1;

    NativeExpressAD nativeExpressAD = new NativeExpressAD(
      activity,
      new ADSize(width, height),
      "YOUR_GDT_APP_ID",
      codeId,
      new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
          WritableArray arr = new WritableNativeArray();
          // adCount only sets the initial capacity. The list's length follows how many views the
          // SDK returned.
          List<NativeExpressAdItem> items = new ArrayList<>(adCount);

          for (int i = 0; i < list.size(); ++i) {
            WritableMap itemObj = new WritableNativeMap();
            itemObj.putString("id", id);
            itemObj.putInt("index", i);

            NativeExpressADView ad = list.get(i);
            AdData data = ad.getBoundData();
            // An ad with no bound data still gets an entry, holding only id and index.
            if (data != null) {
              itemObj.putString("title", data.getTitle());
              itemObj.putString("description", data.getDesc());
              itemObj.putInt("adPatternType", data.getAdPatternType());
            }

            items.add(new NativeExpressAdItem(ad));
            arr.pushMap(itemObj);
          }

          AdHolder<List<NativeExpressAdItem>> holder = new TencentNativeExpressAdHolder();
          holder.set(items);
          // The holder is registered before resolving, so views created from the result can find
          // it.
          AdRegistry.getInstance().put(id, holder);

          promise.resolve(arr);
        }

        @Override
        public void onADClicked(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onClicked(v));
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onCloseOverlay(v));
        }

        @Override
        public void onADClosed(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onClosed(v));
        }

        @Override
        public void onADExposure(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onExposure(v));
        }

        @Override
        public void onADLeftApplication(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onLeftApplication(v));
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onOpenOverlay(v));
        }

        @Override
        public void onNoAD(AdError adError) {
          // A load failure rejects with the SDK error code as a string, plus its message.
          promise.reject(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        }

        @Override
        public void onRenderFail(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onRenderFail(v));
        }

        @Override
        public void onRenderSuccess(NativeExpressADView v) {
          notifyAdEvent(id, item -> item.onRenderSuccess(v));
        }
      }
    );

    nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
    nativeExpressAD.loadAD(adCount);
  }
}
