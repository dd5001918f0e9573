/*
 * Lets JavaScript add a calendar event, which is supported only on Android N (API 24) and above.
 * On older versions addCalendarEvent resolves false without writing anything, and
 * canAddCalendarEvent reports the same version check.
 */
package com.velnotix.bubu.components;

import android.os.Build;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import unnamed.CalendarEventWriter;

public class CalendarReminderModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext reactContext;

  public CalendarReminderModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "CalendarReminderModule";
  }

  @ReactMethod
  public void addCalendarEvent(String title, String desc, String beginTs, String endTs, Promise promise) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // The timestamps arrive as strings and are parsed as longs. A non-numeric string throws
      // NumberFormatException before the promise is settled.
      promise.resolve(CalendarEventWriter.addEvent(
        reactContext,
        title, desc,
        Long.parseLong(beginTs),
        Long.parseLong(endTs)
      ));
    } else {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void canAddCalendarEvent(Promise promise) {
    promise.resolve(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
  }
}
