/*
 * Exposes a reward-download ad module to JS, but its load and play calls reject with
 * IllegalAccessError. The reward-emitting methods check their arguments and pass them to the
 * RewardEmitter.Defaults helpers, with this module as the emitter, so those helpers define the
 * shape of each event. The callback variant of playAd checks id and extraOpts and returns.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * 激励下载视频
 */
public final class ToDownloadRewardAdModule extends AdModuleBase implements RewardEmitter {
    public ToDownloadRewardAdModule(ReactApplicationContext context) {
        super(context);
        // The null check runs only after super has already received the context.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * If any Intrinsics check throws, the helper never runs; otherwise aspect and id go unchanged
     * to emitAspectRewardById.
     */
    public void emitAspect(String aspect, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
        Intrinsics.checkNotNullParameter(aspect, "aspect");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(emit, "emit");
        RewardEmitter.Defaults.emitAspectRewardById(this, aspect, id, emit);
    }

    @Override
    public void emitAspectReward(String aspect, int value, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
        Intrinsics.checkNotNullParameter(aspect, "aspect");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(emit, "emit");
        RewardEmitter.Defaults.emitAspectRewardEvent(this, aspect, value, id, emit);
    }

    @Override
    public void emitReward(int value, WritableMap data, Function2<? super String, ? super WritableMap, Unit> emit) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(emit, "emit");
        RewardEmitter.Defaults.emitMultiAspectReward(this, value, data, emit);
    }

    /**
     * This method has no React annotation and takes a Kotlin callback, so JS cannot call it; it
     * validates two arguments and returns.
     */
    public void playAd(String id, ReadableMap extraOpts, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
    }

    @Override
    @ReactMethod
    public void loadAd(String id, String codeId, ReadableMap extraOpts, Promise promise) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(codeId, "codeId");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");

       promise.reject(new IllegalAccessError("To ad is NOT supported"));
    }

    @ReactMethod
    public final void playAd(String id, ReadableMap extraOpts, Promise promise) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");

        promise.reject(new IllegalAccessError("To ad is NOT supported"));
    }

    /**
     * This overload is keyed by id instead of a data map and delegates to emitRewardById.
     */
    public void emitReward(int value, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(emit, "emit");
        RewardEmitter.Defaults.emitRewardById(this, value, id, emit);
    }
}
