/*
 * Receives the outcome of one splash ad load started by SplashAdModule.loadAd. Each callback first
 * cancels the module's fallback timeout task, then settles the promise. On a load it stores an
 * AdWrapper with the creativeMode flag in an AdRefHolder under the id. It also attaches a
 * SplashAdInteractionListener built from this listener and resolves with the id. An error or an
 * SDK timeout rejects the promise.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import unnamed.AdHolder;
import unnamed.AdRefHolder;
import unnamed.AdRegistry;
import unnamed.AdWrapper;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashAdModule module;
    final Runnable timeoutTask;
    final Promise promise;
    final ReadableMap map;
    final String id;

    SplashAdLoadListener(SplashAdModule module, Runnable timeoutTask, Promise promise, ReadableMap map, String id) {
        this.module = module;
        this.timeoutTask = timeoutTask;
        this.promise = promise;
        this.map = map;
        this.id = id;
    }

    @Override
    public void onError(int code, String message) {
        module.clearAdLoadedTimeout(timeoutTask);
        promise.reject(String.valueOf(code), message);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        module.clearAdLoadedTimeout(timeoutTask);
        AdHolder holder = new AdRefHolder();
        // The flag is read from the options map passed to loadAd and is false when the key is
        // absent.
        boolean creativeMode = map.hasKey("creativeMode") && map.getBoolean("creativeMode");
        holder.set(new AdWrapper(ttSplashAd, creativeMode));
        AdRegistry.getInstance().put(id, holder);
        ttSplashAd.setSplashInteractionListener(new SplashAdInteractionListener(this));
        promise.resolve(id);
    }

    @Override
    public void onTimeout() {
        module.clearAdLoadedTimeout(timeoutTask);
        promise.reject(new IllegalStateException("timeout"));
    }
}
