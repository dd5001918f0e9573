// Stands in for the TT ad SDK (an ad network this machine cannot reach): loads the ads of a slot.
// Each load answers on the main thread, as the network's does: a slot without a code id is refused
// with ERROR_UNKNOWN_SLOT, any other gets the slot's count of ads made from the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
  static final int ERROR_UNKNOWN_SLOT = 40400;

  public interface ErrorListener {
    void onError(int code, String message);
  }

  public interface BannerAdListener extends ErrorListener {
    void onBannerAdLoad(TTBannerAd ad);
  }

  public interface RewardVideoAdListener extends ErrorListener {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onRewardVideoCached();
  }

  public interface NativeAdListener extends ErrorListener {
    void onNativeAdLoad(List<TTNativeAd> ads);
  }

  public interface NativeExpressAdListener extends ErrorListener {
    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  public interface SplashAdListener extends ErrorListener {
    void onSplashAdLoad(TTSplashAd ad);

    void onTimeout();
  }

  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
    answer(slot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(context, slot)));
  }

  public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
    answer(slot, listener, () -> {
      listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
      listener.onRewardVideoCached();
    });
  }

  public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
    answer(slot, listener, () -> {
      List<TTNativeAd> ads = new ArrayList<>();
      for (int i = 0; i < slot.adCount; i++) {
        ads.add(new TTNativeAd(slot, i));
      }
      listener.onNativeAdLoad(ads);
    });
  }

  public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    answer(slot, listener, () -> {
      List<TTNativeExpressAd> ads = new ArrayList<>();
      for (int i = 0; i < slot.adCount; i++) {
        ads.add(new TTNativeExpressAd(context, slot, i));
      }
      listener.onNativeExpressAdLoad(ads);
    });
  }

  /** A timeout of 0 or less leaves the network no time: the load times out. */
  public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
    answer(slot, listener, () -> {
      if (timeout <= 0) {
        listener.onTimeout();
      } else {
        listener.onSplashAdLoad(new TTSplashAd(context, slot));
      }
    });
  }

  private static void answer(AdSlot slot, ErrorListener listener, Runnable load) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (TextUtils.isEmpty(slot.codeId)) {
        listener.onError(ERROR_UNKNOWN_SLOT, "no ad slot of code id \"" + slot.codeId + "\"");
      } else {
        load.run();
      }
    });
  }
}
