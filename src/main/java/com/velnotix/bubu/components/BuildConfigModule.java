/*
 * Exposes fixed build details to JavaScript under the module name BuildConfig: flavor, channel,
 * version, server host and a test flag. Most values are constants returned through promises.
 * getPkgFlavor and isTestSync are blocking synchronous methods that return their value directly.
 */
package com.velnotix.bubu.components;

import android.text.TextUtils;

import com.velnotix.bubu.PreventObfuscation;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Field;

import unnamed.ChannelProvider;

public class BuildConfigModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;

  public BuildConfigModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "BuildConfig";
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getPkgFlavor() {
    return "poem";
  }

  @ReactMethod
  public void getChannel(Promise promise) {
    promise.resolve(ChannelProvider.getChannel(reactContext));
  }

  @ReactMethod
  public void getFlavor(String extraName, Promise promise) {
    // A null or empty extraName gives the base flavor. Otherwise the value is read from a static
    // field named FLAVOR_ followed by extraName, so an extraName of X reads FLAVOR_X.
    if (TextUtils.isEmpty(extraName)) {
      promise.resolve("poem");
      return;
    }
    try {
      Field fld = PreventObfuscation.class.getDeclaredField("FLAVOR_" + extraName);
      // Passing null to get works only because the field is static. A missing field or one that
      // cannot be accessed rejects the promise with the reflection exception.
      Object flavorExtra = fld.get(null);
      promise.resolve(flavorExtra);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
      promise.reject(e);
    }
  }

  @ReactMethod
  public void getMpVersion(Promise promise) {
    promise.resolve(new Integer(0));
  }

  @ReactMethod
  public void getServerHost(Promise promise) {
    promise.resolve("https://app.example");
  }

  @ReactMethod
  public void getVersionCode(Promise promise) {
    promise.resolve(44);
  }

  @ReactMethod
  public void getVersionName(Promise promise) {
    promise.resolve("1.4.3");
  }

  @ReactMethod
  public void isTest(Promise promise) {
    // The async and sync variants both read the static isTest, so they always agree.
    promise.resolve(isTest());
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean isTestSync() {
    return isTest();
  }

  public static boolean isTest() { return false; }
}
