/*
 * Implements VideoAdModule's load and play calls with PwSdk. Lookups run on the calling thread,
 * and the SDK work is posted as a LoadAdTask or PlayAdTask onto a main-looper Handler. loadAd only
 * needs an activity, and the LoadAdCallback inside the task registers the result under the
 * caller's id. playAd then requires that id to hold a LoadedRewardAd.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.LoadedRewardAd;

public final class PlbRewardVideoAdModule extends VideoAdModule {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final Handler getHandler() {
        return this.handler;
    }

    @Override
    @ReactMethod
    public void playAd(String id, ReadableMap extraOpts, Promise promise) {
        Activity activity;
        AdHolder adHolder;
        LoadedRewardAd ad;
        try {
            // The activity lookup and the registry check share one catch. A missing activity, an
            // id never loaded, or an id holding another holder type all reject the promise at
            // once, and nothing is posted.
            activity = getActivity();
            adHolder = AdRegistry.getInstance().get(id);
            if (adHolder instanceof LoadedRewardAd) {
                ad = (LoadedRewardAd) adHolder;
            } else {
                throw new IllegalArgumentException("ad of id " + id + " has NOT been loaded");
            }
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }

        handler.post(new PlayAdTask(ad, promise,id, activity));
    }


    @Override
    @ReactMethod
    public void loadAd(String id, String codeId, ReadableMap extraOpts, Promise promise) {
        Activity activity;

        try {
            activity = getActivity();
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        LoadAdTask runnable = new LoadAdTask(this, activity, codeId, promise, id);
        handler.post(runnable);
    }

    public PlbRewardVideoAdModule(ReactApplicationContext context) {
        super(context);
    }
}
