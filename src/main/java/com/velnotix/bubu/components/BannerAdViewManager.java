/*
 * Shows a loaded banner inside a FrameLayout, keyed by the adId prop, which is stored as the
 * view's tag. renderAd runs when the view is created and again each time adId is set. It attaches
 * the banner only once the registry holds a ready BannerAdHolder for that tag.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.BannerAdHolder;

public class BannerAdViewManager extends SimpleViewManager<ViewGroup> {

  @Override
  public String getName() {
    return BannerAdViewManager.class.getSimpleName();
  }

  private void renderAd(ViewGroup parent) {
    AdHolder holder = AdRegistry.getInstance().get((String) parent.getTag());
    if (holder instanceof BannerAdHolder && holder.isReady()) {
      View adView = ((BannerAdHolder) holder).get().getBannerView();
      if (adView != null) {
        // Clears this container, then detaches the banner from whatever container held it before,
        // because a view can have only one parent. The banner then fills this container.
        parent.removeAllViews();
        if (adView.getParent() instanceof ViewGroup) {
          ((ViewGroup) adView.getParent()).removeAllViews();
        }
        parent.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
  }

  @ReactProp(name = "adId")
  public void setId(ViewGroup parent, String id) {
    // Keeping the id in the view's tag lets renderAd find the ad without the manager holding any
    // per-view state.
    parent.setTag(id);
    renderAd(parent);
  }

  @Override
  protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
    ViewGroup container = new FrameLayout(reactContext);
    renderAd(container);
    return container;
  }
}
