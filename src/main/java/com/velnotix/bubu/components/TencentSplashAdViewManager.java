/*
 * Shows a registered splash ad inside a React Native FrameLayout. Setting the adId prop looks up
 * the holder that TencentSplashAdModule.loadAd stored and calls fetchAndShowIn on the view. Every
 * layout request is followed by a posted re-measure, so views the ad SDK adds get sized.
 */
package com.velnotix.bubu.components;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.qq.e.ads.splash.SplashAD;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.SplashHolder;

public class TencentSplashAdViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        // The simple class name is the component name JS must use.
        return TencentSplashAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adId")
    public void setId(FrameLayout view, String id) {
        // A null holder fails the instanceof check just like a holder of another type, so the prop
        // is then ignored.
        AdHolder holder = AdRegistry.getInstance().get(id);
        if (holder instanceof SplashHolder) {
            SplashAD ad = ((SplashHolder) holder).get();
            ad.fetchAndShowIn(view);
        }
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext) {
            @Override
            public void requestLayout() {
                super.requestLayout();
                // The view re-measures itself with EXACTLY specs at its current bounds after the
                // layout pass, because React Native's own layout does not lay out children that
                // are added natively.
                post(() -> {
                    measure(
                            MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
                    );
                    layout(getLeft(), getTop(), getRight(), getBottom());
                });
            }
        };
    }
}
