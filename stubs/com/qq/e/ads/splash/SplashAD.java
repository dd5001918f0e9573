// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): a splash ad of a
// position. fetchAndShowIn fetches it (or is refused) and puts it, a plain view, in the container:
// present; on screen it reports exposure and counts COUNTDOWN_MS down a second a tick, then it is
// dismissed. A click on it reports the click.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandIn;

import standin.AdViews;

public class SplashAD {
  static final int COUNTDOWN_MS = 5000;

  private final String posId;
  private final SplashADListener listener;

  public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void fetchAndShowIn(ViewGroup container) {
    StandIn.answer(posId, listener::onNoAD, () -> {
      View view = AdViews.adView(container.getContext(), StandIn.title(posId, 0));
      view.setOnClickListener(v -> listener.onADClicked());
      container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      listener.onADPresent();
      AdViews.whenShown(view, () -> {
        listener.onADExposure();
        tick(COUNTDOWN_MS);
      });
    });
  }

  private void tick(long left) {
    if (left <= 0) {
      listener.onADDismissed();
      return;
    }
    listener.onADTick(left);
    StandIn.main().postDelayed(() -> tick(left - 1000), 1000);
  }
}
