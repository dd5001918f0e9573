package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IImageLoader;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.remotedata.AccountManager;

import java.util.UUID;

/**
 * The SDK's settings, filled by CmGameSdk.initCmGameSdk.
 */
public final class AppInfo {
    /**
     * Holds the Application, not an activity. It is null until init, and PreferencesUtils fails
     * without it.
     */
    private static Context context;
    private static String appId;
    private static String baseUrl;
    private static boolean quitRecommendEnabled;
    private static IImageLoader imageLoader;

    private AppInfo() {
    }

    /**
     * Must run before any preferences or account call, because those read these fields. A second
     * call overwrites them all.
     */
    public static void init(Application application, CmGameAppInfo appInfo, IImageLoader loader) {
        context = application;
        appId = appInfo.getAppId();
        baseUrl = appInfo.getAppHost();
        // Recommendations are shown only in the quit-confirm dialog.
        quitRecommendEnabled = appInfo.isQuitGameConfirmFlag();
        imageLoader = loader;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean isQuitRecommendEnabled() {
        return quitRecommendEnabled;
    }

    /**
     * The logged-in account's uid, else the stored one, else 0.
     */
    public static long getUid() {
        return AccountManager.instance.getUid();
    }

    /**
     * An id of this install, made once and kept in the preferences.
     */
    public static synchronized String getClientIid() {
        // Both a missing key and a stored empty value lead to a new id. The method is
        // synchronized, so two first calls cannot each store a different id. apply updates the
        // in-memory copy at once, so the next read sees the id.
        String iid = PreferencesUtils.getString("key_client_iid", "");
        if (TextUtils.isEmpty(iid)) {
            iid = UUID.randomUUID().toString();
            PreferencesUtils.putString("key_client_iid", iid);
        }
        return iid;
    }

    /**
     * The host app sets no account callback in this app.
     */
    public static IGameAccountCallback getGameAccountCallback() {
        return null;
    }
}
