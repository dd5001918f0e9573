// Stands in for the TT ad SDK (an ad network this machine cannot reach): an express ad, a view the
// network draws. render() lays it out at the slot's express size (height 0: the image's aspect) or
// fails without a width; rendered and on screen it reports show; a click reports it and downloads
// the ad's app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdViews;

public class TTNativeExpressAd extends StandInAd {
  static final int ERROR_RENDER = 40500;

  public interface AdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdDismiss();

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(View view, float width, float height);
  }

  private final View view;
  private AdInteractionListener listener;

  TTNativeExpressAd(Context context, AdSlot slot, int index) {
    super(slot, index);
    view = adView(context);
    view.setOnClickListener(v -> {
      listener.onAdClicked(v, getInteractionType());
      download();
    });
  }

  public void setExpressInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
  }

  public View getExpressAdView() {
    return view;
  }

  public void render() {
    float width = slot.expressWidth;
    if (width <= 0) {
      listener.onRenderFail(view, "no express width", ERROR_RENDER);
      return;
    }
    float height = slot.expressHeight > 0 ? slot.expressHeight : width * slot.imageHeight / slot.imageWidth;
    listener.onRenderSuccess(view, width, height);
    AdViews.whenShown(view, () -> listener.onAdShow(view, getInteractionType()));
  }
}
