// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): hears what happens
// to a bound native ad.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
  void onADClicked();

  void onADError(AdError error);

  void onADExposed();

  void onADStatusChanged();
}
