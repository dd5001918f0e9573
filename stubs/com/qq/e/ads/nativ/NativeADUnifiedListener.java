// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): hears the answer to
// a native ad load.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
  void onADLoaded(List<NativeUnifiedADData> ads);

  void onNoAD(AdError error);
}
