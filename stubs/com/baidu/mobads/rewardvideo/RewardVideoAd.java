// Stands in for Baidu's ad SDK (an ad network this machine cannot reach): a reward video of an ad
// place. load answers on the main thread: an empty place id fails, any other has its video
// downloaded at once and is ready. Shown, it is no longer ready and plays to the end at once: the
// listener hears show, completion, then close at play scale 1.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
  public interface RewardVideoAdListener {
    void onAdClick();

    void onAdClose(float playScale);

    void onAdShow();

    void onAdFailed(String reason);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void playCompletion();
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final String adPlaceId;
  private final RewardVideoAdListener listener;
  private boolean ready;

  public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
    this.adPlaceId = adPlaceId;
    this.listener = listener;
  }

  public void load() {
    main.post(() -> {
      if (TextUtils.isEmpty(adPlaceId)) {
        listener.onAdFailed("no ad place of id \"" + adPlaceId + "\"");
      } else {
        ready = true;
        listener.onVideoDownloadSuccess();
      }
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void show() {
    ready = false;
    main.post(() -> {
      listener.onAdShow();
      listener.playCompletion();
      listener.onAdClose(1f);
    });
  }
}
