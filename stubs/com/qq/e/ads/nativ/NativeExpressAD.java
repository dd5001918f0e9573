// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): loads express ads,
// as many as asked, of the position and size. The stand-in serves no app ads, so the download
// setting changes nothing.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
  public interface NativeExpressADListener {
    void onADLoaded(List<NativeExpressADView> ads);

    void onADClicked(NativeExpressADView view);

    void onADCloseOverlay(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);

    void onADExposure(NativeExpressADView view);

    void onADLeftApplication(NativeExpressADView view);

    void onADOpenOverlay(NativeExpressADView view);

    void onNoAD(AdError error);

    void onRenderFail(NativeExpressADView view);

    void onRenderSuccess(NativeExpressADView view);
  }

  private final Context context;
  private final ADSize size;
  private final String posId;
  private final NativeExpressADListener listener;

  public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
    this.context = context;
    this.size = size;
    this.posId = posId;
    this.listener = listener;
  }

  public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
  }

  public void loadAD(int count) {
    StandIn.answer(posId, listener::onNoAD, () -> {
      List<NativeExpressADView> ads = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        ads.add(new NativeExpressADView(context, size, new AdData(posId, i), listener));
      }
      listener.onADLoaded(ads);
    });
  }
}
