// Stands in for the TT ad SDK (an ad network this machine cannot reach): its entry point.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
  private static final TTAdManager MANAGER = new TTAdManager();

  private TTAdSdk() {
  }

  public static TTAdManager getAdManager() {
    return MANAGER;
  }
}
