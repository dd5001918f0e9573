/*
 * Turns app-download progress callbacks from TTAppDownloadListener into named events with a map
 * payload, and leaves delivery to a subclass. Each callback builds a fresh map and passes it to
 * the abstract emitEvent. A subclass only has to decide where each event is sent.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public abstract class DownloadStatusListener implements TTAppDownloadListener {

  @Override
  public void onIdle() {
    // Idle carries no data, but an empty map is still sent, so emitEvent never gets a null payload
    // from here.
    emitEvent("ad_download_idle", new WritableNativeMap());
  }

  @Override
  public void onDownloadActive(long totalByte, long currentByte, String fileName, String appName) {
    WritableMap map = new WritableNativeMap();
    // Byte counts are stored as doubles because WritableMap has no long setter. Counts up to 2^53
    // convert exactly.
    map.putDouble("totalBytes", totalByte);
    map.putDouble("currBytes", currentByte);
    map.putString("fileName", fileName);
    map.putString("appName", appName);
    emitEvent("ad_download_active", map);
  }

  @Override
  public void onDownloadPaused(long totalByte, long currentByte, String fileName, String appName) {
    WritableMap map = new WritableNativeMap();
    map.putDouble("totalBytes", totalByte);
    map.putDouble("currBytes", currentByte);
    map.putString("fileName", fileName);
    map.putString("appName", appName);
    emitEvent("ad_download_paused", map);
  }

  @Override
  public void onDownloadFailed(long totalByte, long currentByte, String fileName, String appName) {
    WritableMap map = new WritableNativeMap();
    map.putDouble("totalBytes", totalByte);
    map.putDouble("currBytes", currentByte);
    map.putString("fileName", fileName);
    map.putString("appName", appName);
    emitEvent("ad_download_failed", map);
  }

  @Override
  public void onDownloadFinished(long totalByte, String fileName, String appName) {
    WritableMap map = new WritableNativeMap();
    map.putDouble("totalBytes", totalByte);
    map.putString("fileName", fileName);
    map.putString("appName", appName);
    emitEvent("ad_download_finished", map);
  }

  @Override
  public void onInstalled(String fileName, String appName) {
    WritableMap map = new WritableNativeMap();
    map.putString("fileName", fileName);
    map.putString("appName", appName);
    emitEvent("ad_download_installed", map);
  }

  /**
   * Called synchronously from each callback, on the thread where the SDK invoked it, with a map
   * made for that one event.
   */
  public abstract void emitEvent(String eventName, WritableMap data);
}
