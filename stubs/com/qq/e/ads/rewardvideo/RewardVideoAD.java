// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): a reward video of a
// position. Loaded (or refused), its video is cached at once and it expires EXPIRE_MS later (in
// SystemClock.elapsedRealtime time). Shown, it plays to the end at once: the listener hears show,
// exposure, complete, reward, then close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.StandIn;

public class RewardVideoAD {
  static final long EXPIRE_MS = 30 * 60 * 1000;

  private final String posId;
  private final RewardVideoADListener listener;
  private long expireTimestamp;
  private boolean shown;

  public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void loadAD() {
    StandIn.answer(posId, listener::onError, () -> {
      expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MS;
      listener.onADLoad();
      listener.onVideoCached();
    });
  }

  public long getExpireTimestamp() {
    return expireTimestamp;
  }

  public boolean hasShown() {
    return shown;
  }

  public int getECPM() {
    return StandIn.ECPM;
  }

  /**
   * Never calls onADClick, which the SDK reports when the user taps the ad.
   */
  public void showAD() {
    shown = true;
    StandIn.main().post(() -> {
      listener.onADShow();
      listener.onADExpose();
      listener.onVideoComplete();
      listener.onReward();
      listener.onADClose();
    });
  }
}
