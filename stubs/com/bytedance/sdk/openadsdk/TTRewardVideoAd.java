// Stands in for the TT ad SDK (an ad network this machine cannot reach): a reward video. Shown, it
// plays to the end at once: the listener hears show, complete, the slot's reward, then close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd extends StandInAd {
  public interface RewardAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onSkippedVideo();
  }

  private RewardAdInteractionListener listener;

  TTRewardVideoAd(AdSlot slot) {
    super(slot, 0);
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showRewardVideoAd(Activity activity) {
    RewardAdInteractionListener l = listener;
    new Handler(Looper.getMainLooper()).post(() -> {
      l.onAdShow();
      l.onVideoComplete();
      l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
      l.onAdClose();
    });
  }
}
