/*
 * Loads a banner ad through the ad SDK for a JavaScript caller and stores it in the shared
 * AdRegistry under the caller's id, resolving the promise with that id. BannerAdViewManager later
 * looks up the same id to attach the banner view, so a view with that adId shows nothing until
 * loadAd has succeeded.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.BannerAdHolder;

public class BannerAdModule extends AdModuleBase {
  public BannerAdModule(ReactApplicationContext ctx) {
    super(ctx);
  }

  @Override
  @ReactMethod
  public void loadAd(String id, String codeId, ReadableMap opts, Promise promise) {
    Activity act = getCurrentActivity();
    if (act == null) {
      promise.reject(new IllegalStateException("Call outside activity"));
      return;
    }
    float dpr = getReactApplicationContext().getResources()
      .getDisplayMetrics().density;
    // Sizes from JS are in dp and are scaled to pixels. For example, with density 2.75 and no
    // width or height given, 300 becomes 825 and 128 becomes 352; the int cast drops any fraction.
    int width = (int) (dpr * (opts.hasKey("width") ? opts.getInt("width") : 300));
    int height = (int) (dpr * (opts.hasKey("height") ? opts.getInt("height") : 128));
    AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(codeId)
      .setImageAcceptedSize(width, height)
      .setSupportDeepLink(true)
      .build();
    TTAdNative adn = TTAdSdk.getAdManager().createAdNative(act);
    TTAdNative.BannerAdListener listener = new TTAdNative.BannerAdListener() {
      @Override
      public void onError(int code, String message) {
        promise.reject(String.valueOf(code), message);
      }

      @Override
      public void onBannerAdLoad(TTBannerAd ttBannerAd) {
        // An existing BannerAdHolder for this id is reused and gets the new ad. A holder of any
        // other type under the same id is replaced.
        AdHolder holder = AdRegistry.getInstance().get(id);
        if (!(holder instanceof BannerAdHolder)) {
          holder = new BannerAdHolder();
          AdRegistry.getInstance().put(id, holder);
        }
        ((BannerAdHolder) holder).set(ttBannerAd);
        promise.resolve(id);
      }
    };
    adn.loadBannerAd(adSlot, listener);
  }
}
