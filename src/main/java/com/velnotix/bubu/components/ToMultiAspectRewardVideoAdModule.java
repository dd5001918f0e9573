/*
 * Reward video module with several reward points. Through ToRewardVideoAdModule it inherits
 * VideoAdModule's event constants, and like its parent it rejects every load and play request. Its
 * reward methods check their arguments and delegate to RewardEmitter.Defaults with this as the
 * emitter, so the aspect and reward events are shaped by those helpers. Its loadAd and playAd
 * overrides repeat the parent's rejection after their own null checks.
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
 * 多个激励点的激励视频
 */
public final class ToMultiAspectRewardVideoAdModule extends ToRewardVideoAdModule implements RewardEmitter {
    public ToMultiAspectRewardVideoAdModule(ReactApplicationContext context) {
        super(context);
        // The parent constructor receives the context before this check runs.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Only aspect and id reach emitAspectRewardById; this overload passes no reward value.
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
     * The id-keyed counterpart of the map-based emitReward above.
     */
    public void emitReward(int value, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(emit, "emit");
        RewardEmitter.Defaults.emitRewardById(this, value, id, emit);
    }

    /**
     * This method is not React-exposed and only validates id and extraOpts.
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

    @Override
    @ReactMethod
    public void playAd(String id, ReadableMap extraOpts, Promise promise) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(extraOpts, "extraOpts");
        Intrinsics.checkNotNullParameter(promise, "promise");

        promise.reject(new IllegalAccessError("To ad is NOT supported"));
    }
}
