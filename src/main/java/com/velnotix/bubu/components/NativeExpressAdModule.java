/*
 * Loads template ads that the SDK renders itself, stores the returned list in the shared
 * AdRegistry under the caller's id, and resolves with one small map per ad. Each map holds id and
 * index, which NativeExpressAdViewManager's adData prop uses to find and render the ad. The
 * drawing happens in the view manager, not here.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.NativeExpressAdHolder;

public class NativeExpressAdModule extends AdModuleBase {
  public NativeExpressAdModule(ReactApplicationContext ctx) {
    super(ctx);
  }

  @ReactMethod
  @Override
  public void loadAd(final String id, String codeId, ReadableMap opts, final Promise promise) {
    Activity act = getCurrentActivity();
    if (act == null) {
      promise.reject(new IllegalStateException("Call outside activity"));
      return;
    }
    // Width and height go to the SDK as given, as floats, with defaults of 320 and 0. The accepted
    // image size stays fixed at 640 by 320 whatever options are passed.
    double w = opts.hasKey("width") ? opts.getDouble("width") : 320,
      h = opts.hasKey("height") ? opts.getDouble("height") : 0;
    int adCount = opts.hasKey("adCount") ? opts.getInt("adCount") : 1;
    AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(codeId)
      .setAdCount(adCount)
      .setExpressViewAcceptedSize((float) w, (float) h)
      .setImageAcceptedSize(640, 320)
      .setSupportDeepLink(true)
      .build();
    loadAd(TTAdSdk.getAdManager().createAdNative(act), adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        promise.reject(String.valueOf(code), message);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
        // Unlike the native module, an empty list is not rejected: it is stored as is, and the
        // promise resolves with an empty array.
        AdHolder<List<TTNativeExpressAd>> holder = new NativeExpressAdHolder();
        holder.set(ttNativeExpressAds);
        AdRegistry.getInstance().put(id, holder);
        WritableArray adList = new WritableNativeArray();
        for (int i = 0, sz = ttNativeExpressAds.size(); i < sz; i++) {
          WritableMap datum = new WritableNativeMap();
          datum.putString("id", id);
          datum.putInt("index", i);
          TTNativeExpressAd ad = ttNativeExpressAds.get(i);
          datum.putInt("imageMode", ad.getImageMode());
          datum.putInt("interactionType", ad.getInteractionType());
          adList.pushMap(datum);
        }
        promise.resolve(adList);
      }
    });
  }

  /**
   * Sending the request through this overridable method lets a subclass change how the load call
   * is made while reusing the slot building and result handling above.
   */
  protected void loadAd(TTAdNative adn, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
    adn.loadNativeExpressAd(adSlot, listener);
  }
}
