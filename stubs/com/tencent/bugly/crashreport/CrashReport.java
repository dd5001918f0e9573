// Stands in for Tencent Bugly's crash reporting (a service that cannot be reached here): it keeps
// each call it is given in RECORDS, oldest first.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {
  public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

  public static void initCrashReport(Context context, String appId, boolean isDebug) {
    RECORDS.add("initCrashReport " + appId + " " + isDebug);
  }

  public static void postCatchedException(Throwable throwable) {
    RECORDS.add("postCatchedException " + throwable);
  }
}
