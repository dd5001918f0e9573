/*
 * Bridges a PwSdk reward-ad load back to JavaScript for one LoadAdTask, whose id, promise and
 * module are fixed at construction. On a successful load it registers a LoadedRewardAd holding
 * this callback under the task's id and resolves the promise with that id. On error it rejects the
 * promise. Show, completion, close, download and install callbacks are forwarded as module events
 * tagged with the id.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.WritableNativeMap;
import com.pw.us.Setting;

import unnamed.AdRegistry;
import unnamed.LoadedRewardAd;
import unnamed.RewardAdListener;

public final class LoadAdCallback extends RewardAdListener {
    final LoadAdTask task;

    LoadAdCallback(LoadAdTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onLoaded(Setting setting) {
        // Initialises the inherited listener from the loaded Setting before this callback is
        // wrapped and stored, since PlayAdTask later reaches the ad through loadedAd.get().
        init(setting);
        LoadedRewardAd loadedAd = new LoadedRewardAd();
        loadedAd.set(this);
        // Replaces any holder already stored under the same id. The put happens before resolve, so
        // a playAd call made as soon as JavaScript gets the id finds a LoadedRewardAd there.
        AdRegistry.getInstance().put(task.id, loadedAd);
        task.promise.resolve(task.id);
    }

    @Override
    public void onShowed() {
        super.onShowed();
        task.module.emitEvent("ad_show", task.id);
    }

    @Override
    public void onVideoComplete() {
        task.module.emitEvent("video_ad_complete", task.id);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        task.module.emitEvent("ad_close", task.id);
    }

    @Override
    public void onError(String msg) {
        task.promise.reject("AdFailed", msg);
    }

    @Override
    public void onDownloadStarted(String pkgName) {
        WritableNativeMap map = new WritableNativeMap();
        // Download and install events send a map with the id plus package details, while show,
        // complete and close send the bare id.
        map.putString("id", task.id);
        map.putString("pkgName", pkgName);
        task.module.emitEvent("ad_download_stated", map);
    }

    @Override
    public void onDownloadFinished(String pkgName, String apkPath) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("id", task.id);
        map.putString("pkgName", pkgName);
        map.putString("apkPath", apkPath);
        task.module.emitEvent("ad_download_finished", map);
    }

    @Override
    public void onInstalled(String pkgName, String apkPath) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("id", task.id);
        map.putString("pkgName", pkgName);
        map.putString("apkPath", apkPath);
        task.module.emitEvent("ad_installed", map);
    }
}
