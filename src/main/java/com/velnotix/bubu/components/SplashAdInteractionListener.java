package com.velnotix.bubu.components;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Sends what happens to a shown TT splash ad as splash_ad_event of the load's id; the countdown
 * running out is reported as "dismissed".
 */
class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
    /**
     * Supplies the load's id and the module that sends its events.
     */
    final SplashAdLoadListener listener;

    SplashAdInteractionListener(SplashAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.module.sendAdEvent(listener.id, SplashAdModuleBase.EVENT_AD_CLICKED);
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.module.sendAdEvent(listener.id, SplashAdModuleBase.EVENT_AD_SHOW);
    }

    @Override
    public void onAdSkip() {
        listener.module.sendAdEvent(listener.id, SplashAdModuleBase.EVENT_AD_SKIP);
    }

    @Override
    public void onAdTimeOver() {
        // Sent as the literal "dismissed", not a SplashAdModuleBase constant, so JS must listen
        // for that exact string.
        listener.module.sendAdEvent(listener.id, "dismissed");
    }
}
