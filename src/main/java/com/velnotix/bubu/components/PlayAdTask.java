/*
 * Shows a previously loaded PwSdk reward ad on the main looper, where
 * PlbRewardVideoAdModule.playAd posts it. run() first installs a show callback that resolves the
 * promise with the ad id, then calls PwSdk.showAd. The promise therefore settles when the ad
 * reports it was shown, not when showAd returns.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.pw.PwSdk;

import unnamed.LoadedRewardAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class PlayAdTask implements Runnable {
    final LoadedRewardAd loadedAd;
    final Promise promise;
    final String id;
    final Activity activity;

    @Override
    public final void run() {
        // Registered before showAd so it is in place for the first show notification.
        loadedAd.get().setOnShowCallback(new Function0() {
            @Override
            public Object invoke() {
                this.notifyShown();
                return Unit.INSTANCE;
            }

            public final void notifyShown() {
                promise.resolve(id);
            }
        });
        PwSdk.showAd(activity, loadedAd.get().getAd());
    }

    PlayAdTask(LoadedRewardAd loadedAd, Promise promise, String id, Activity activity) {
        this.loadedAd = loadedAd;
        this.promise = promise;
        this.id = id;
        this.activity = activity;
    }
}
