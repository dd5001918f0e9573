package com.pw.us;

import android.app.Activity;

import java.util.UUID;

import unnamed.AdObject;

/**
 * One ad request: its type (3 reward, 2 interstitial, 4 full screen, else native), placement and
 * listener, a uuid of its own, and what the SDK loads for it.
 */
public class Setting {
    private final Activity activity;
    private final int adType;
    private final String placementId;
    /**
     * Held as Object. Each getter below returns it only when it is that listener type, and null
     * otherwise.
     */
    private final Object listener;
    /**
     * Random for each instance, so two requests for one placement stay distinct.
     */
    private final String uuid = UUID.randomUUID().toString();
    /**
     * Made once with the setting and never replaced; callers change its contents through the
     * getter.
     */
    private final AdObject displayOptions = new AdObject();
    /**
     * Null until a load stores the ad here.
     */
    private Object loadedAd;
    private Object nativeAdInfo;

    public Setting(Activity activity, int adType, String placementId, Object listener) {
        this.activity = activity;
        this.adType = adType;
        this.placementId = placementId;
        this.listener = listener;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUuid() {
        return uuid;
    }

    /** The loaded ad: the controller, the interstitial's result or the native ad's data. */
    public Object getLoadedAd() {
        return loadedAd;
    }

    public void setLoadedAd(Object loadedAd) {
        this.loadedAd = loadedAd;
    }

    /** The display options. */
    public AdObject getDisplayOptions() {
        return displayOptions;
    }

    /** The native ad as its listener got it. */
    public void setNativeAdInfo(Object nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }

    public IRewardAdListener getIRewardAdListener() {
        // Null for the other listener types, so callers must check the result.
        return listener instanceof IRewardAdListener ? (IRewardAdListener) listener : null;
    }

    public InterstitialAdListener getInterstitialListener() {
        return listener instanceof InterstitialAdListener ? (InterstitialAdListener) listener : null;
    }

    public NativeAdListener getAdListener() {
        return listener instanceof NativeAdListener ? (NativeAdListener) listener : null;
    }
}
