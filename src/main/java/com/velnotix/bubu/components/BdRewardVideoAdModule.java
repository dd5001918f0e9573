/*
 * Loads a reward video ad for a JavaScript caller, keeps it in the shared AdRegistry under the
 * caller's id, and later plays it. loadAd registers the ad before starting the first load and
 * retries failed loads or downloads up to maxRetry attempts in total. It settles the promise once
 * the video is cached or the retries run out. Click, show, close and cache events go to JS through
 * emitEvent. playAd must follow a loadAd for the same id, and its promise resolves through the
 * reward callback set just before showing.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BdRewardVideoAd;
import unnamed.BdRewardVideoAdHolder;

public final class BdRewardVideoAdModule extends VideoAdModule {

    public BdRewardVideoAdModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    @Override
    public void loadAd(final String id, String codeId, final ReadableMap extraOpts, final Promise promise) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(codeId, "codeId");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");
        Activity activity;
        // A RuntimeException from getActivity becomes a rejection of the promise rather than
        // escaping to the bridge.
        try {
            activity = getActivity();
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        // load ad to the cache.
        final int maxRetry = extraOpts.hasKey("maxRetry") ? extraOpts.getInt("maxRetry") : 3;
        BdRewardVideoAd rewardVideoAd = new BdRewardVideoAd(activity, codeId) {

            // Both failure callbacks share this counter, so ad failures and download failures draw
            // on one budget.
            private int retryCount;
            // Keeps the promise from being rejected more than once if failure callbacks keep
            // arriving after the retries are used up.
            private boolean done;

            @Override
            public void onAdClick() {
                emitEvent("ad_click", id);
            }

            @Override
            public void onAdClose(float playScale) {
                WritableMap params = new WritableNativeMap();
                params.putString("id", id);
                params.putDouble("playScale", playScale);
                emitEvent("ad_close", params);
            }

            @Override
            public void onAdShow() {
                emitEvent("ad_show", id);
            }

            @Override
            public void onAdFailed(String reason) {
                retryCount++;
                if (retryCount < maxRetry) {
                    getAd().load();
                } else if (!done) {
                    done = true;
                    promise.reject("AdFailed", reason);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // retry in the cached event is the number of failures before this success, or 0
                // when the first load worked.
                promise.resolve(id);
                WritableMap eventParams = new WritableNativeMap();
                eventParams.putString("id", id);
                eventParams.putInt("retry", retryCount);
                emitEvent("video_ad_cached", eventParams);
            }

            @Override
            public void onVideoDownloadFailed() {
                retryCount++;
                if (retryCount < maxRetry) {
                    getAd().load();
                } else if (!done) {
                    done = true;
                    promise.reject("AdDownloadFailed", "No ad cached");
                }
            }

        };
        AdHolder<BdRewardVideoAd> holder = new BdRewardVideoAdHolder();
        holder.set(rewardVideoAd);
        // The holder is registered before loading starts, so playAd can find the id while a load
        // is still pending. Its readiness check then decides whether the ad can play.
        AdRegistry.getInstance().put(id, holder);
        rewardVideoAd.getAd().load();
    }

    @ReactMethod
    @Override
    public void playAd(String id, ReadableMap extraOpts, final Promise promise) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");
        final BdRewardVideoAdHolder holder;
        try {
            AdHolder adHolder = AdRegistry.getInstance().get(id);
            if (adHolder instanceof BdRewardVideoAdHolder) {
                holder = (BdRewardVideoAdHolder) adHolder;
            } else {
                throw new IllegalArgumentException("ad of id " + id + " has NOT been loaded");
            }
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }

        // An ad that is registered but not ready is rejected as expired instead of being shown.
        if (!holder.get().getAd().isReady()) {
            promise.reject("AdExpired", "Ad is invalid");
            return;
        }

        // The promise resolves with the id only when the ad invokes this callback; calling show
        // does not settle it.
        holder.get().setRewardCallback(new ResolvePromise(promise, id));
        holder.get().getAd().show();
    }
}
