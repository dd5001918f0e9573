/*
 * Carries everything needed to load one reward ad on the main thread. PlbRewardVideoAdModule posts
 * it to its main-looper Handler, and run() builds a PwSdk Setting whose listener is a
 * LoadAdCallback pointing back at this task. That callback later reads the task's fields.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.pw.PwSdk;
import com.pw.us.Setting;

final class LoadAdTask implements Runnable {
    final PlbRewardVideoAdModule module;
    final Activity activity;
    final String codeId;
    final Promise promise;
    final String id;

    @Override
    public final void run() {
        Setting setting = new Setting(activity, 3, codeId, new LoadAdCallback(this));
        PwSdk.loadAd(activity, setting);
    }

    LoadAdTask(PlbRewardVideoAdModule module, Activity activity, String codeId, Promise promise, String id) {
        this.module = module;
        this.activity = activity;
        this.codeId = codeId;
        this.promise = promise;
        this.id = id;
    }
}
