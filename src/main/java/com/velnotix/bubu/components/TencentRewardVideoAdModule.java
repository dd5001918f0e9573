/*
 * Loads and plays reward video ads. loadAd wraps a new ad in a RewardAdHolder, registers it in
 * AdRegistry under id before loading, and resolves with the id once the SDK reports the ad loaded.
 * The other callbacks become module events tagged with the id. playAd finds that holder and
 * refuses expired or already-shown ads. Otherwise it shows the ad and hands its promise to an
 * EcpmReporter, set as the ad's eCPM callback. loadAd must therefore have registered an id before
 * playAd is called with it.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.os.SystemClock;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.qq.e.comm.util.AdError;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RewardAdHolder;
import unnamed.RewardVideoAd;

public final class TencentRewardVideoAdModule extends VideoAdModule {
  public TencentRewardVideoAdModule(ReactApplicationContext reactContext) {
    super(reactContext);
    Intrinsics.checkNotNullParameter(reactContext, "context");
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  @Override
  public void loadAd(final String id, final String codeId, ReadableMap extraOpts, final Promise promise) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(codeId, "codeId");
    Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
    Intrinsics.checkNotNullParameter(promise, "promise");

    final Activity activity;
    try {
      // getActivity may throw; the failure becomes a rejection instead of escaping the bridge
      // call.
      activity = getActivity();
    } catch (RuntimeException e) {
      promise.reject(e);
      return;
    }

    final RewardVideoAd ad = new RewardVideoAd(activity, codeId) {
      @Override
      public void onError(AdError error) {
        // A null error rejects with code "Error", and a missing message is replaced by "No error
        // msg".
        promise.reject(
          String.valueOf(error != null ? error.getErrorCode() : "Error"),
          error != null && error.getErrorMsg() != null ? error.getErrorMsg() : "No error msg"
        );
      }

      @Override
      public void onADClick() {
        emitEvent("ad_click", id);
      }

      @Override
      public void onADClose() {
        emitEvent("ad_close", id);
      }

      @Override
      public void onADExpose() {}

      @Override
      public void onVideoCached() {
        emitEvent("video_ad_cached", id);
      }

      @Override
      public void onVideoComplete() {
        emitEvent("video_ad_complete", id);
      }

      @Override
      public void onADLoad() {
        promise.resolve(id);
      }

      @Override
      public void onADShow() {
        emitEvent("ad_show", id);
      }
    };

    AdHolder<RewardVideoAd> holder = new RewardAdHolder();
    holder.set(ad);
    // The holder is registered before loadAD, so playAd can already find it while loading is still
    // in progress.
    AdRegistry.getInstance().put(id, holder);

    ad.getAd().loadAD();
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  @Override
  public void playAd(final String id, ReadableMap extraOpts, final Promise promise) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
    Intrinsics.checkNotNullParameter(promise, "promise");

    final RewardAdHolder adHolder;
    try {
      AdHolder holder = AdRegistry.getInstance().get(id);
      // A missing id and a holder of another ad type are rejected with the same "has NOT been
      // loaded" error.
      if (!(holder instanceof RewardAdHolder)) {
        throw new IllegalArgumentException("ad of id " + id + " has NOT been loaded");
      }
      adHolder = (RewardAdHolder) holder;
    } catch (Exception e) {
      promise.reject(e);
      return;
    }

    // Ads within a second of their expiry are treated as expired
    if (adHolder.get().getAd().getExpireTimestamp() - 1000 < SystemClock.elapsedRealtime()) {
      // With an expiry at 50,000 ms of elapsed realtime, 49,000 < now holds from 49,001 ms onward,
      // so calls from then on are rejected.
      promise.reject("AdExpired", "Ad has expired.");
      return;
    }

    if (adHolder.get().getAd().hasShown()) {
      promise.reject("AdShown", "Ad has shown");
      return;
    }

    // The promise is not resolved here; it is handed to the ad's eCPM callback instead.
    adHolder.get().setEcpmCallback(new EcpmReporter(adHolder, promise));
    adHolder.get().getAd().showAD();
  }
}
