// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): hears a splash ad.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
  void onADClicked();

  void onADDismissed();

  void onADExposure();

  void onADPresent();

  void onADTick(long millisUntilFinished);

  void onNoAD(AdError error);
}
