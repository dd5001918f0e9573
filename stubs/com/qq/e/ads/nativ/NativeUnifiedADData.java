// Stands in for Tencent's GDT ad SDK (an ad network this machine cannot reach): a native ad the app
// draws itself from its texts and its one 640x320 image. Bound to a container, it adds its "Ad"
// logo there (where the logo parameters say, else top end), reports exposure once the container is
// on screen and a click on any of the click views. It is no app ad: no price, score or status.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.StandIn;

import java.util.Collections;
import java.util.List;

import standin.AdViews;

public class NativeUnifiedADData extends AdData {
  private NativeADEventListener listener;
  private View logo;
  private boolean exposed;

  NativeUnifiedADData(String posId, int index) {
    super(posId, index);
  }

  private String url(String name) {
    return "ad/" + posId + "/" + index + "/" + name;
  }

  public String getIconUrl() {
    return url("icon.png");
  }

  public String getImgUrl() {
    return url("image.png");
  }

  public List<String> getImgList() {
    return Collections.singletonList(getImgUrl());
  }

  public int getPictureWidth() {
    return 640;
  }

  public int getPictureHeight() {
    return 320;
  }

  public int getECPM() {
    return StandIn.ECPM;
  }

  public String getECPMLevel() {
    return null;
  }

  public boolean isAppAd() {
    return false;
  }

  public int getAppStatus() {
    return 0;
  }

  public long getDownloadCount() {
    return 0;
  }

  public int getAppScore() {
    return 0;
  }

  public double getAppPrice() {
    return Double.NaN;
  }

  public int getVideoDuration() {
    return 0;
  }

  public int getVideoCurrentPosition() {
    return 0;
  }

  public void setNativeAdEventListener(NativeADEventListener listener) {
    this.listener = listener;
  }

  public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
      List<View> clickViews) {
    if (logo != null && logo.getParent() != null) {
      ((ViewGroup) logo.getParent()).removeView(logo);
    }
    logo = AdViews.adView(context, "Ad");
    container.addView(logo, logoParams != null ? logoParams
        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.END));
    for (View view : clickViews) {
      view.setOnClickListener(v -> listener.onADClicked());
    }
    AdViews.whenShown(container, () -> {
      if (!exposed) {
        exposed = true;
        listener.onADExposed();
      }
    });
  }
}
