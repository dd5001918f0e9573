/*
 * Loads and shows reward video ads through TTAdSdk for JavaScript. loadAd reads optional settings
 * and builds an AdSlot sized to the screen, then stores the delivered ad in the shared AdRegistry
 * under the caller's id and resolves with that id. playAd looks the id up and requires a
 * RewardVideoAdHolder. On the UI thread it attaches a RewardVideoAdListener carrying the module,
 * id and promise, then shows the ad. The id links the two calls, so playAd fails unless loadAd
 * succeeded for that id.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.CreativeModeHelper;
import unnamed.RewardVideoAdHolder;

public class RewardVideoAdModule extends VideoAdModule {
    public RewardVideoAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(String id, String codeId, ReadableMap options, Promise promise) {
        Activity activity = getCurrentActivity();
        if (null == activity) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }
        DisplayMetrics metrics = getReactApplicationContext().getResources().getDisplayMetrics();
        // Each option is read only when its key is present and not null, otherwise it falls back
        // to an empty string or 0. An empty options map therefore works, but options itself must
        // not be null.
        String userId = options.hasKey("userId") && !options.isNull("userId") ? options.getString("userId") : "";
        int rewardAmount = options.hasKey("rewardAmount") && !options.isNull("rewardAmount") ?
                options.getInt("rewardAmount") : 0;
        String rewardName = options.hasKey("rewardName") && !options.isNull("rewardName") ?
                options.getString("rewardName") : "";
        String mediaExtra = options.hasKey("mediaExtra") && !options.isNull("mediaExtra") ?
                options.getString("mediaExtra") : "";
        int orientation = options.hasKey("orientation") && !options.isNull("orientation") ?
                options.getInt("orientation") : 0;


        // The accepted image size is the full display in pixels from the application resources.
        // Orientation 2 is passed through, and any other value, including the default 0, becomes
        // 1.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                .setSupportDeepLink(true)
                .setRewardName(rewardName == null ? "" : rewardName)
                .setRewardAmount(rewardAmount)
                .setUserID(userId)
                .setMediaExtra(mediaExtra != null ? mediaExtra : "")
                .setOrientation(orientation == 2 ? 2 : 1)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                promise.reject(String.valueOf(code), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // An existing RewardVideoAdHolder for this id is reused and refilled, so a repeat
                // load with the same id replaces the ad. A holder of another type under that id is
                // replaced by a new RewardVideoAdHolder.
                AdHolder prev = AdRegistry.getInstance().get(id);
                RewardVideoAdHolder holder;
                if (prev instanceof RewardVideoAdHolder) {
                    holder = (RewardVideoAdHolder) prev;
                } else {
                    holder = new RewardVideoAdHolder();
                    AdRegistry.getInstance().put(id, holder);
                }
                holder.set(ad);
                promise.resolve(id);
            }

            @Override
            public void onRewardVideoCached() {
                // Cache readiness goes out as an event tagged with the id rather than through the
                // promise, which settles only on load or error.
                emitEvent("video_ad_cached", id);
            }
        });
    }

    @ReactMethod
    @Override
    public void playAd(String id, ReadableMap extraOpts, Promise promise) {
        AdHolder adHolder = AdRegistry.getInstance().get(id);

        if (!(adHolder instanceof RewardVideoAdHolder)) {
            promise.reject(new Exception("Ad has NOT been loaded."));
            return;
        }
        RewardVideoAdHolder holder = (RewardVideoAdHolder) adHolder;

        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Call method outside activity."));
            return;
        }

        // The ad is shown on the UI thread. getCurrentActivity is called again inside the
        // runnable, so the ad appears on whichever activity is current when it runs.
        activity.runOnUiThread(() -> {
            // If creativeMode is present it must be a boolean. When it is true, CreativeModeHelper
            // is applied before the listener is attached and the ad is shown.
            if (extraOpts.hasKey("creativeMode") && extraOpts.getBoolean("creativeMode")) {
                CreativeModeHelper.getInstance().apply();
            }
            TTRewardVideoAd ad = holder.get();
            // The promise is handed to RewardVideoAdListener, so when playAd settles depends on
            // that listener, not on this method.
            ad.setRewardAdInteractionListener(new RewardVideoAdListener(this, id, promise));
            ad.showRewardVideoAd(getCurrentActivity());
        });
    }
}
