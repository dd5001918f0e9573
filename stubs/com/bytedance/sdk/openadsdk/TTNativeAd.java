// Stands in for the TT ad SDK (an ad network this machine cannot reach): a native ad the app draws
// itself from its title, description, icon and image (one, of the slot's image size). The app
// registers its views: once they are on screen the ad reports show; a click on a click or creative
// view reports it and downloads the ad's app. A null listener hears nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.AdViews;

public class TTNativeAd extends StandInAd {
  public interface AdInteractionListener {
    void onAdClicked(View view, TTNativeAd ad);

    void onAdCreativeClick(View view, TTNativeAd ad);

    void onAdShow(TTNativeAd ad);
  }

  private AdInteractionListener listener;
  private boolean registered;

  TTNativeAd(AdSlot slot, int index) {
    super(slot, index);
  }

  public String getTitle() {
    return title();
  }

  public String getDescription() {
    return "Offered in slot " + slot.codeId;
  }

  public String getSource() {
    return "TT stand-in";
  }

  public TTImage getIcon() {
    return new TTImage(64, 64, "ad/" + slot.codeId + "/" + index + "/icon.png");
  }

  public List<TTImage> getImageList() {
    return Collections.singletonList(
        new TTImage(slot.imageWidth, slot.imageHeight, "ad/" + slot.codeId + "/" + index + "/image.png"));
  }

  /** The activity a download would be confirmed in; the stand-in downloads without asking. */
  public void setActivityForDownloadApp(Activity activity) {
  }

  public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
      View dislikeView, AdInteractionListener listener) {
    this.listener = listener;
    for (View view : clickViews) {
      view.setOnClickListener(v -> {
        if (this.listener != null) {
          this.listener.onAdClicked(v, this);
        }
        download();
      });
    }
    for (View view : creativeViews) {
      view.setOnClickListener(v -> {
        if (this.listener != null) {
          this.listener.onAdCreativeClick(v, this);
        }
        download();
      });
    }
    if (!registered) {
      registered = true;
      AdViews.whenShown(container, () -> {
        if (this.listener != null) {
          this.listener.onAdShow(this);
        }
      });
    }
  }
}
