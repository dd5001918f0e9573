package com.pw;

import android.app.Activity;
import android.app.Application;

import com.pw.us.Setting;

import unnamed.Logger;
import unnamed.RewardAdHelper;

/**
 * The ad SDK's entry: its switches, the app it serves, and loading and showing an ad by its type
 * (3 reward, 2 interstitial, 4 full screen, else native).
 */
public class PwSdk {
    /** The source the SDK asks its server for: the ADX ads. */
    private static final int SOURCE = 6;
    /**
     * Null until init; the getters return whatever the last init passed.
     */
    private static Application app;
    private static String appId;
    private static String channel;
    private static boolean testMode;

    /** Switches the SDK's log on or off. */
    public static void setLogEnabled(boolean log) {
        Logger.setEnabled(log);
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    /** Keeps the app, its id with the ad server and its channel for the requests. */
    public static void init(Application application, String id, String appChannel) {
        app = application;
        appId = id;
        channel = appChannel;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static void loadAd(Activity activity, Setting setting) {
        // Type 3 loads a reward ad, 2 and 4 an interstitial, and any other type goes through
        // loadVideoAd. Every type passes 0 and null as the last two arguments.
        switch (setting.getAdType()) {
            case 3:
                RewardAdHelper.loadRewardAd(activity, setting, SOURCE, setting.getPlacementId(), 0, null);
                break;
            case 2:
            case 4:
                RewardAdHelper.loadInterstitialAd(activity, setting, SOURCE, setting.getPlacementId(), 0, null);
                break;
            default:
                RewardAdHelper.loadVideoAd(activity, setting, SOURCE, setting.getPlacementId(), 0, null);
        }
    }

    public static void showAd(Activity activity, Setting setting) {
        // Follows the same type mapping as loadAd, except that other types get no show call here.
        switch (setting.getAdType()) {
            case 3:
                RewardAdHelper.showRewardAd(activity, setting, SOURCE, setting.getPlacementId(), 0);
                break;
            case 2:
            case 4:
                RewardAdHelper.displayAd(activity, setting, SOURCE, setting.getPlacementId(), 0);
                break;
            default:
        }
    }
}
