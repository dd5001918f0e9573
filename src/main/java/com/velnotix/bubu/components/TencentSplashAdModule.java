/*
 * Loads a Tencent splash ad for React Native and reports what happens to it as events keyed by the
 * caller's id. loadAd builds a SplashAD with a listener, wraps it in a SplashHolder and stores it
 * in the AdRegistry under that id. It then resolves the promise with the id, and showing the ad is
 * left to code that later looks the holder up by that id. A timeout armed before the ad is built
 * sends an error event unless the exposure, present or no-ad callback clears it first.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.SplashHolder;

public class TencentSplashAdModule extends SplashAdModuleBase {

    /**
     * The timeout and onNoAD both send the error event name, but only onNoAD attaches errorCode
     * and errorMsg, so JS can tell the two apart by the payload.
     */
    private static final String EVENT_AD_PRESENT = "present";
    private static final String EVENT_AD_ERROR = "error";

    public TencentSplashAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(final String id, final String codeId, ReadableMap extraOpts, Promise promise) {
        // SplashAD is built with the current activity, so without one the promise is rejected and
        // nothing is registered.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }
        String appId;
        // appId comes from extraOpts when the key is present, and falls back to a fixed string
        // otherwise.
        if (extraOpts.hasKey("appId")) {
            appId = extraOpts.getString("appId");
        } else {
            appId = "YOUR_TENCENT_APP_ID";
        }
        // Each listener callback can cancel this task because the listener captures it; the
        // clicked and dismissed callbacks leave it running.
        final Runnable timeoutTask = setAdLoadedTimeout(() -> sendAdEvent(id, EVENT_AD_ERROR), 5000);
        AdRegistry registry = AdRegistry.getInstance();
        AdHolder<SplashAD> adHolder = new SplashHolder();
        SplashAD ad = new SplashAD(activity, appId, codeId, new SplashADListener() {

            @Override
            public void onADClicked() {
                sendAdEvent(id, "clicked");
            }

            @Override
            public void onADDismissed() {
                sendAdEvent(id, "dismissed");
            }

            @Override
            public void onADExposure() {
                clearAdLoadedTimeout(timeoutTask);
                sendAdEvent(id, "show");
            }

            @Override
            public void onADPresent() {
                clearAdLoadedTimeout(timeoutTask);
                sendAdEvent(id, EVENT_AD_PRESENT);
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onNoAD(AdError error) {
                clearAdLoadedTimeout(timeoutTask);
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", error.getErrorCode());
                map.putString("errorMsg", error.getErrorMsg());
                sendAdEvent(id, EVENT_AD_ERROR, map);
            }
        });
        adHolder.set(ad);
        registry.put(id, adHolder);
        // Resolves without waiting for any listener callback, so success only means the ad object
        // is registered under id.
        promise.resolve(id);
    }
}
