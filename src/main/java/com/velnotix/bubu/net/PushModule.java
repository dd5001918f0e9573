package com.velnotix.bubu.net;

import android.app.Activity;

/**
 * Keeps the activity that push messages are handed to.
 */
public class PushModule {
  private static Activity activity;

  public static void initPushSDK(Activity activity) {
    // Holds the activity in a static field; a later call replaces the earlier one.
    PushModule.activity = activity;
  }
}
