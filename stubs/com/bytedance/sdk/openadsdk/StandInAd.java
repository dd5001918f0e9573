// Stands in for the TT ad SDK (an ad network this machine cannot reach): what the stand-in's ads
// share. Ad number index of a slot is titled after the slot's code id; every ad offers an app to
// download, and a click on it "downloads" that app: the listener hears it start, finish and install.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.widget.TextView;

import standin.AdViews;

abstract class StandInAd {
  static final int INTERACTION_TYPE_DOWNLOAD = 4;
  static final int IMAGE_MODE_LARGE = 3;
  static final long APP_BYTES = 1 << 20;

  final AdSlot slot;
  final int index;
  private TTAppDownloadListener downloadListener;

  StandInAd(AdSlot slot, int index) {
    this.slot = slot;
    this.index = index;
  }

  String title() {
    return "Ad " + (index + 1) + " of " + slot.codeId;
  }

  public int getInteractionType() {
    return INTERACTION_TYPE_DOWNLOAD;
  }

  public int getImageMode() {
    return IMAGE_MODE_LARGE;
  }

  public void setDownloadListener(TTAppDownloadListener listener) {
    downloadListener = listener;
  }

  void download() {
    if (downloadListener == null) {
      return;
    }
    String fileName = slot.codeId + "-" + index + ".apk";
    downloadListener.onDownloadActive(APP_BYTES, 0, fileName, title());
    downloadListener.onDownloadFinished(APP_BYTES, fileName, title());
    downloadListener.onInstalled(fileName, title());
  }

  /** A plain view showing the ad's title. */
  TextView adView(Context context) {
    return AdViews.adView(context, title());
  }
}
