/*
 * A concrete VideoAdModule whose two React methods check their arguments for null and then reject
 * with IllegalAccessError. getConstants still exposes the video event names, and
 * ToMultiAspectRewardVideoAdModule extends this class.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import kotlin.jvm.internal.Intrinsics;

public class ToRewardVideoAdModule extends VideoAdModule {
    public ToRewardVideoAdModule(ReactApplicationContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    @ReactMethod
    public void loadAd(String id, String codeId, ReadableMap extraOpts, Promise promise) {
        // If an argument is null, Intrinsics throws here and the promise is neither resolved nor
        // rejected.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(codeId, "codeId");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");

        promise.reject(new IllegalAccessError("To ad is NOT supported"));
    }

    @Override
    @ReactMethod
    public void playAd(String id, ReadableMap extraOpts, Promise promise) {
        // Rejects in the same way as loadAd; it looks nothing up by id.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");

        promise.reject(new IllegalAccessError("To ad is NOT supported"));
    }
}
