/*
 * Adapts a promise and an ad id into a no-argument Kotlin function. This lets
 * BdRewardVideoAdModule pass it as the reward callback of a reward video ad.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Resolves the promise with the ad id when invoked.
final class ResolvePromise extends Lambda implements Function0 {
  final Promise promise;
  final String id;
  @Override
  public Object invoke() {
    invokeResolve();
    return Unit.INSTANCE;
  }

  public final void invokeResolve() {
    this.promise.resolve(this.id);
  }

  ResolvePromise(Promise promise, String id) {
    // The 0 passed to Lambda is the function's arity, matching Function0.
    super(0);
    this.promise = promise;
    this.id = id;
  }
}
