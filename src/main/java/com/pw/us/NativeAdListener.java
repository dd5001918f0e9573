package com.pw.us;

/**
 * Gets a native ad, or why there is none.
 */
public interface NativeAdListener {
    /**
     * adInfo is the ad to show, and setting is the request it answers.
     */
    void onLoaded(AdInfo adInfo, Setting setting);

    void onError(String msg);
}
