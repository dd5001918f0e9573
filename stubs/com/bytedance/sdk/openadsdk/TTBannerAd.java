// Stands in for the TT ad SDK (an ad network this machine cannot reach): a banner ad, a plain view
// of the slot's image size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTBannerAd extends StandInAd {
  private final TextView view;

  TTBannerAd(Context context, AdSlot slot) {
    super(slot, 0);
    view = adView(context);
    view.setMinimumWidth(slot.imageWidth);
    view.setMinimumHeight(slot.imageHeight);
  }

  public View getBannerView() {
    return view;
  }
}
