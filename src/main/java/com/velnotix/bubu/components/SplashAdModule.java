/*
 * Starts a splash ad load for JavaScript. It sizes an AdSlot to the current display and arms a
 * fallback timer through SplashAdModuleBase. It then hands the SDK a SplashAdLoadListener that
 * cancels the timer when the SDK answers. The promise is settled by that listener, or by the timer
 * if the SDK never calls back.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class SplashAdModule extends SplashAdModuleBase {
    public SplashAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(String id, String codeId, ReadableMap options, Promise promise) {
        // Default 3000 ms. The same value bounds the SDK load and, plus the 200 ms margin, the
        // fallback timer, so a timeout of 5000 arms the timer at 5200 ms.
        int timeout = 3000;
        if (options.hasKey("timeout")) {
            timeout = options.getInt("timeout");
        }

        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(new Exception("Activity is null."));
            return;
        }

        Display defaultDisplay = currentActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // A zero or negative display size falls back to 1080 by 1920.
        int width = point.x > 0 ? point.x : 1080;
        int height = point.y > 0 ? point.y : 1920;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        // Armed before loadSplashAd so the listener can cancel it even if the SDK answers at once.
        // The returned Runnable is the same instance that removeCallbacks must later receive.
        Runnable runnable = setAdLoadedTimeout(() -> promise.reject(new IllegalStateException("timeout")), timeout);

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(currentActivity);

        adNative.loadSplashAd(adSlot,
                new SplashAdLoadListener(this, runnable, promise, options, id), timeout);
    }
}
