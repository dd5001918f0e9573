// Stands in for the TT ad SDK (an ad network this machine cannot reach): its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TTAdSdk {
  private static final TTAdManager MANAGER = new TTAdManager();
  /** Each init call, with the settings it was given. */
  public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

  private TTAdSdk() {
  }

  public static void init(Context context, TTAdConfig config) {
    RECORDS.add("init " + config);
  }

  public static TTAdManager getAdManager() {
    return MANAGER;
  }
}
