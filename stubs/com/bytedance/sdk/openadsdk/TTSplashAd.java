// Stands in for the TT ad SDK (an ad network this machine cannot reach): a splash ad, a plain view
// with a skip button (id tt_splash_skip_btn, which the SDK's resources add to the app's). On screen
// it reports show and counts COUNTDOWN_MS down; a skip ends it early, else the time runs over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.function.Consumer;

import standin.AdViews;

public class TTSplashAd extends StandInAd {
  static final int COUNTDOWN_MS = 5000;

  public interface AdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdSkip();

    void onAdTimeOver();
  }

  private final FrameLayout view;
  private AdInteractionListener listener;
  private boolean over;

  TTSplashAd(Context context, AdSlot slot) {
    super(slot, 0);
    view = new FrameLayout(context);
    View content = adView(context);
    content.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
    view.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    Button skip = new Button(context);
    skip.setId(context.getResources().getIdentifier("tt_splash_skip_btn", "id", context.getPackageName()));
    skip.setText("Skip");
    skip.setOnClickListener(v -> end(AdInteractionListener::onAdSkip));
    view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    AdViews.whenShown(view, () -> {
      listener.onAdShow(view, getInteractionType());
      new Handler(Looper.getMainLooper()).postDelayed(() -> end(AdInteractionListener::onAdTimeOver), COUNTDOWN_MS);
    });
  }

  private void end(Consumer<AdInteractionListener> report) {
    if (!over) {
      over = true;
      report.accept(listener);
    }
  }

  public View getSplashView() {
    return view;
  }

  public void setSplashInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
  }
}
