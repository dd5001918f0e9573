// Stands in for the TT ad SDK (an ad network this machine cannot reach): makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
  TTAdManager() {
  }

  public TTAdNative createAdNative(Context context) {
    return new TTAdNative(context);
  }
}
