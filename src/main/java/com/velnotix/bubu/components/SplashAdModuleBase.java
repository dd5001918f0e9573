/*
 * Gives splash ad modules a main-looper timer for load timeouts and a helper that sends splash
 * events to JavaScript. Every event goes out on the single device event splash_ad_event as a map
 * holding the ad id and the event name, so JavaScript tells ads apart by id.
 */
package com.velnotix.bubu.components;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class SplashAdModuleBase extends AdModuleBase {
    protected static final String EVENT_AD_SHOW = "show";
    protected static final String EVENT_AD_CLICKED = "clicked";
    protected static final String EVENT_AD_SKIP = "skip";
    private Handler mHandler;

    public SplashAdModuleBase(ReactApplicationContext reactContext) {
        super(reactContext);
        mHandler = new Handler(Looper.getMainLooper());
    }

    // Posts the timeout task with a 200 ms margin over the given timeout.
    protected Runnable setAdLoadedTimeout(Runnable onTimeoutTask, int timeout) {
        mHandler.postDelayed(onTimeoutTask, timeout + 200);
        // The Runnable is returned so the caller keeps the exact instance that
        // clearAdLoadedTimeout needs.
        return onTimeoutTask;
    }

    protected void clearAdLoadedTimeout(Runnable onTimeoutTask) {
        // Removing a task that already ran or was never posted has no effect.
        mHandler.removeCallbacks(onTimeoutTask);
    }

    protected void sendAdEvent(String id, String event) {
        sendAdEvent(id, event, null);
    }

    protected void sendAdEvent(String id, String event, WritableMap params) {
        WritableMap map = new WritableNativeMap();
        map.putString("id", id);
        map.putString("event", event);
        if (params != null) {
            // The merge runs after id and event are set, so a params map carrying those keys
            // overrides them.
            map.merge(params);
        }

        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("splash_ad_event", map);
    }
}
