/*
 * React Native view manager for a full-size FrameLayout that shows a splash ad already stored in
 * AdRegistry. Setting the adId prop looks the ad up, puts its splash view into the frame, and
 * makes the skip button clickable or not from the wrapper's skip-disabled flag.
 */
package com.velnotix.bubu.components;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velnotix.poem.R;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.AdHolder;
import unnamed.AdRefHolder;
import unnamed.AdRegistry;
import unnamed.AdWrapper;

public class SplashAdViewManager extends SimpleViewManager<ViewGroup> {
  @Override
  public String getName() {
    return SplashAdViewManager.class.getSimpleName();
  }

  @ReactProp(name = "adId")
  public void setId(ViewGroup view, String adId) {
    AdRegistry registry = AdRegistry.getInstance();
    AdHolder holder = registry.get(adId);
    // An id with no holder, or a holder of another kind, fails this check and leaves the view
    // unchanged.
    if (!(holder instanceof AdRefHolder)) {
      return;
    }
    @SuppressWarnings("unchecked")
    AdWrapper<TTSplashAd> ttSplashAdAdWrapper = (AdWrapper<TTSplashAd>)((AdRefHolder) holder).get();
    // Clearing first means repeated adId updates replace the splash view instead of stacking
    // several of them.
    view.removeAllViews();
    view.addView(ttSplashAdAdWrapper.get().getSplashView());
    // The skip button is searched for only after addView, because it belongs to the splash view's
    // hierarchy.
    view.findViewById(R.id.tt_splash_skip_btn).setClickable(!ttSplashAdAdWrapper.isSkipDisabled());
  }

  @Override
  protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
    ViewGroup view = new FrameLayout(reactContext);
    ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    );
    view.setLayoutParams(lp);
    return view;
  }
}
