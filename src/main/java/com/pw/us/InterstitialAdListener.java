package com.pw.us;

/**
 * Hears what becomes of an interstitial or full-screen ad.
 */
public interface InterstitialAdListener {
    /**
     * Receives the Setting of the request that loaded; there is no video-complete event.
     */
    void onLoaded(Setting setting);

    void onError(String msg);

    void onShowed();

    void onClosed();

    void onDownloadStarted(String pkgName);

    void onDownloadFinished(String pkgName, String apkPath);

    void onInstalled(String pkgName, String apkPath);
}
