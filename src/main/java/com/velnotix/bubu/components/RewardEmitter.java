/*
 * Declares how rewards are reported through an emit function supplied by the caller, which takes
 * an event name and a map. Defaults holds static helpers that build the payload maps.
 * emitRewardById and emitAspectRewardById delegate to the implementing emitter, while the other
 * two helpers call emit directly with fixed event names.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface RewardEmitter {

  /**
   * The reward amount is passed separately from the data map, and the implementation decides how
   * the two are combined.
   */
  void emitReward(int reward, WritableMap data, Function2<? super String, ? super WritableMap, Unit> emit);

  void emitAspectReward(String aspect, int reward, String id,
      Function2<? super String, ? super WritableMap, Unit> emit);

  final class Defaults {
    public static void emitRewardById(RewardEmitter emitter, int reward, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
      // checkNotNullParameter throws a NullPointerException that names the parameter, so a null id
      // or emit fails before any map is built.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(emit, "emit");
      // Only the id goes into this map. For example, id "a1" with reward 5 reaches emitReward as
      // data {id: "a1"} plus a reward of 5.
      WritableMap data = new WritableNativeMap();
      data.putString("id", id);
      emitter.emitReward(reward, data, emit);
    }

    /**
     * Puts "reward" into the caller's own map, so that map is changed. The emitter is not used.
     */
    public static void emitMultiAspectReward(RewardEmitter emitter, int reward, WritableMap map, Function2<? super String, ? super WritableMap, Unit> emit) {
      Intrinsics.checkNotNullParameter(map, "data");
      Intrinsics.checkNotNullParameter(emit, "emit");
      map.putInt("reward", reward);
      emit.invoke("ad_multi_aspect_reward", map);
    }

    public static void emitAspectRewardById(RewardEmitter emitter, String aspect, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
      Intrinsics.checkNotNullParameter(aspect, "aspect");
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(emit, "emit");
      // The reward is fixed at 0.
      emitter.emitAspectReward(aspect, 0, id, emit);
    }

    public static void emitAspectRewardEvent(RewardEmitter emitter, String aspect, int reward, String id, Function2<? super String, ? super WritableMap, Unit> emit) {
      Intrinsics.checkNotNullParameter(aspect, "aspect");
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(emit, "emit");
      // A fresh map is built each time. Id "a1", aspect "x" and reward 3 emit
      // ad_multi_aspect_aspect_reward with {id: "a1", aspect: "x", reward: 3}.
      WritableMap args = new WritableNativeMap();
      args.putString("id", id);
      args.putString("aspect", aspect);
      args.putInt("reward", reward);
      emit.invoke("ad_multi_aspect_aspect_reward", args);
    }
  }

  final class Singleton {
    private Singleton() {
    }

    /**
     * The only instance is created when Singleton is initialized. The private constructor keeps
     * other code from making more.
     */
    static final RewardEmitter.Singleton INSTANCE = new RewardEmitter.Singleton();
  }

  // touches Singleton so that it is initialized together with the interface
  final static boolean initialized = RewardEmitter.Singleton.INSTANCE != null;
}
