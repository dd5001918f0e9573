// Stands in for the TT ad SDK (an ad network this machine cannot reach): hears how the download of
// a download ad's app goes.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
  void onIdle();

  void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName);

  void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

  void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

  void onDownloadFinished(long totalBytes, String fileName, String appName);

  void onInstalled(String fileName, String appName);
}
