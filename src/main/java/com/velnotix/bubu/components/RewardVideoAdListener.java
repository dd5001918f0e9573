/*
 * Bridges the callbacks of one reward video ad to RewardVideoAdModule. Show, click, skip and
 * completion become events tagged with the ad id, while the reward check settles the caller's
 * promise. The promise is resolved from onRewardVerify and rejected from onVideoError, and
 * onAdClose never settles it.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    RewardVideoAdListener(RewardVideoAdModule module, String adId, Promise promise) {
        this.module = module;
        this.adId = adId;
        this.promise = promise;
    }

    private void emitEvent(String eventName) {
        module.emitEvent(eventName, this.adId);
    }

    @Override
    public void onAdClose() {
        emitEvent("ad_close");
    }

    @Override
    public void onAdShow() {
        emitEvent("ad_show");
    }

    @Override
    public void onAdVideoBarClick() {
        emitEvent("ad_click");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // JS receives a map such as {rewardVerify: true, rewardAmount: 10, rewardName: "coin"},
        // taken directly from the SDK's arguments.
        WritableMap m = new WritableNativeMap();
        m.putBoolean("rewardVerify", rewardVerify);
        m.putInt("rewardAmount", rewardAmount);
        m.putString("rewardName", rewardName);
        this.promise.resolve(m);
    }

    @Override
    public void onSkippedVideo() {
        emitEvent("video_ad_skipped");
    }

    @Override
    public void onVideoComplete() {
        emitEvent("video_ad_complete");
    }

    @Override
    public void onVideoError() {
        // The callback gives no error detail, so the rejection carries only a fixed message.
        this.promise.reject(new Exception("Video error."));
    }

    final RewardVideoAdModule module;
    final String adId;
    final Promise promise;
}
