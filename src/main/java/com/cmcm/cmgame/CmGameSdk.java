package com.cmcm.cmgame;

import android.app.Application;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.remotedata.AccountManager;
import com.cmcm.cmgame.remotedata.GameDataFetcher;
import com.cmcm.cmgame.utils.AppInfo;

/**
 * Entry point of the game-center SDK: keeps the host's app info and starts the account and game
 * data requests.
 */
public final class CmGameSdk {
    /**
     * The only instance; the private constructor below keeps every caller on this one.
     */
    public static final CmGameSdk INSTANCE = new CmGameSdk();

    /**
     * Null until initCmGameSdk runs; each later call replaces it.
     */
    private CmGameAppInfo cmGameAppInfo;

    private CmGameSdk() {
    }

    public final CmGameAppInfo getCmGameAppInfo() {
        return cmGameAppInfo;
    }

    /**
     * Fills AppInfo first, since the request URLs and parameters read it; then refreshes the biz
     * token (once a day), syncs the game token (a tourist login when there is no account) and
     * fetches the game info and classify tabs. The last argument is read by nothing here.
     */
    public final void initCmGameSdk(Application application, CmGameAppInfo appInfo, IImageLoader imageLoader, boolean flag) {
        // Stored before AppInfo.init, so getCmGameAppInfo already answers while the requests below
        // start.
        cmGameAppInfo = appInfo;
        AppInfo.init(application, appInfo, imageLoader);
        AccountManager.instance.refreshToken();
        AccountManager.instance.syncData();
        GameDataFetcher.INSTANCE.fetchGameInfo();
        GameDataFetcher.INSTANCE.fetchClassifyTabs();
    }
}
