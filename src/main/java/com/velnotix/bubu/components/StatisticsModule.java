/*
 * Native module that exposes analytics calls to JavaScript. It forwards a user id, free-form
 * events, purchases and registrations to static trackers and resolves each promise with null once
 * the call returns. Only statisticsPurchase catches failures and turns them into a rejection.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

import unnamed.PurchaseTracker;
import unnamed.StatisticsLogger;
import unnamed.UserIdStore;

public class StatisticsModule extends ReactContextBaseJavaModule {
  public StatisticsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return StatisticsModule.class.getSimpleName();
  }

  @ReactMethod
  public void setUserUniqueId(String uniqueId, Promise promise) {
    UserIdStore.setUserId(uniqueId);
    promise.resolve(null);
  }

  @ReactMethod
  public void statistics(String event, ReadableMap params, Promise promise) {
    // The ReadableMap is first copied to a plain HashMap so that JSONObject can wrap it.
    StatisticsLogger.log(event, new JSONObject(params.toHashMap()));
    promise.resolve(null);
  }

  @ReactMethod
  public void statisticsPurchase(ReadableMap p, Promise promise) {
    try {
      // success and currencyAmount are required: ReadableMap getters throw on a missing key, and
      // the catch below turns that into a rejection.
      boolean success = p.getBoolean("success");
      int currencyAmount = p.getInt("currencyAmount");

      // Optional fields default to null, except contentNum, which defaults to 1. For example,
      // {success: true, currencyAmount: 6} is tracked as one item with null content, channel and
      // currency.
      PurchaseTracker.trackPurchase(
        p.hasKey("contentType") ? p.getString("contentType") : null,
        p.hasKey("contentName") ? p.getString("contentName") : null,
        p.hasKey("contentId") ? p.getString("contentId") : null,
        p.hasKey("contentNum") ? p.getInt("contentNum") : 1,
        p.hasKey("paymentChannel") ? p.getString("paymentChannel") : null,
        p.hasKey("currency") ? p.getString("currency") : null,
        success,
        currencyAmount
      );

      promise.resolve(null);
    } catch (RuntimeException e) {
      e.printStackTrace();
      promise.reject(e);
    }
  }

  @ReactMethod
  public void statisticsRegister(
    String method,
    boolean success,
    Promise promise
  ) {
    PurchaseTracker.trackRegister(method, success);
    promise.resolve(null);
  }
}
