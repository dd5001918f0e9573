/*
 * Zero-argument Kotlin callback that, when invoked, reads the eCPM of the reward ad in the given
 * holder and resolves the stored promise with a map shaped like {ecpm: value}.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableNativeMap;

import kotlin.jvm.internal.Lambda;
import unnamed.RewardAdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EcpmReporter extends Lambda implements Function0 {
  final RewardAdHolder holder;

  final Promise promise;

  @Override
  public Object invoke() {
    reportEcpm();
    return Unit.INSTANCE;
  }

  public final void reportEcpm() {
    WritableNativeMap arg = new WritableNativeMap();
    arg.putInt("ecpm", holder.get().getAd().getECPM());
    promise.resolve(arg);
  }

  EcpmReporter(RewardAdHolder holder, Promise promise) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.holder = holder;
    this.promise = promise;
  }
}
