/*
 * Forwards the interaction callbacks of one express ad to InteractionAdModule as events tagged
 * with the ad's id. It resolves the caller's promise with that id once the ad is shown. Render
 * failure and render success are only reported as events, and no callback rejects the promise.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Promise;

class InteractionAdListener implements TTNativeExpressAd.AdInteractionListener {
    InteractionAdListener(InteractionAdModule module, String adId, Promise promise) {
        this.module = module;
        this.adId = adId;
        this.promise = promise;
    }

    private void emitEvent(String eventName) {
        module.emitEvent(eventName, this.adId);
    }

    @Override
    public void onAdClicked(View view, int type) {
        emitEvent("ad_click");
    }

    @Override
    public void onAdDismiss() {
        emitEvent("ad_close");
    }

    @Override
    public void onAdShow(View view, int type) {
        emitEvent("ad_show");
        this.promise.resolve(this.adId);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        emitEvent("interaction_ad_render_fail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        emitEvent("interaction_ad_render_success");
    }

    /**
     * All three fields are set once in the constructor, so one listener serves one ad id and one
     * promise.
     */
    final InteractionAdModule module;
    final String adId;
    final Promise promise;
}
