// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): loads native ads,
// as many as asked, of the position. The stand-in serves no video or app ads, so the video and
// download settings change nothing.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
  private final String posId;
  private final NativeADUnifiedListener listener;

  public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
    this.posId = posId;
    this.listener = listener;
  }

  public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
  }

  public void setVideoPlayPolicy(int policy) {
  }

  public void setVideoADContainerRender(int render) {
  }

  public void setMaxVideoDuration(int seconds) {
  }

  public void loadData(int count) {
    StandIn.answer(posId, listener::onNoAD, () -> {
      List<NativeUnifiedADData> ads = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        ads.add(new NativeUnifiedADData(posId, i));
      }
      listener.onADLoaded(ads);
    });
  }
}
