package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Common native helpers; the app reports the exceptions it catches through postCatchedException.
 */
public class CommonNativeModule extends ReactContextBaseJavaModule {
  public CommonNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JS finds this module by the class name.
    return CommonNativeModule.class.getSimpleName();
  }

  /** Sends a caught exception to the crash report service. */
  public static void postCatchedException(Throwable e) {
    // The exception goes to the crash report service as caught, and the app keeps running.
    CrashReport.postCatchedException(e);
  }
}
