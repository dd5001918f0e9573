package com.pw.us;

/**
 * Hears what becomes of a reward video ad.
 */
public interface IRewardAdListener {
    /**
     * Receives the Setting of the request that loaded.
     */
    void onLoaded(Setting setting);

    void onError(String msg);

    void onShowed();

    void onVideoComplete();

    void onClosed();

    /**
     * pkgName is the package of the app the ad downloads.
     */
    void onDownloadStarted(String pkgName);

    void onDownloadFinished(String pkgName, String apkPath);

    void onInstalled(String pkgName, String apkPath);
}
