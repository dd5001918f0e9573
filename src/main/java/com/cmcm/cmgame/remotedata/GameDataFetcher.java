/*
 * Entry points for loading remote SDK data. Each fetch method wraps one request in a TaskExecutor
 * task: game info and classify tabs use fixed endpoints under the SDK base URL, and ad config and
 * quit recommendations use per-game or default JSON files. Every task stores its result in
 * GameInfoCache and also writes it to a file in the storage directory.
 */
package com.cmcm.cmgame.remotedata;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.io.File;
import java.util.List;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class GameDataFetcher {

    /**
     * Shared instance for the instance fetch methods; the URL getters and fetchQuitRecommendInfo
     * are static.
     */
    public static final GameDataFetcher INSTANCE;
    private static final String GAME_INFO_URL;
    private static final String CLASSIFY_TABS_URL;

    private GameDataFetcher() {
    }

    /**
     * Both endpoint URLs are built once, when the class loads, from AppInfo.getBaseUrl(). A base
     * URL set after that point does not change them.
     */
    static
    {
        INSTANCE = new GameDataFetcher();
        GAME_INFO_URL = AppInfo.getBaseUrl() + "/xyx_sdk/config/get_game_info";
        CLASSIFY_TABS_URL = AppInfo.getBaseUrl() + "/xyx_sdk/config/get_classify_tabs";
    }

    // Static accessors for the request URLs, used by the task classes
    public static final String getGameInfoUrl() {
        return GAME_INFO_URL;
    }

    public static final String getClassifyTabsUrl() {
        return CLASSIFY_TABS_URL;
    }

    public final void fetchGameInfo()
    {
        // Returns at once; the request and cache update happen later on the executor.
        TaskExecutor.execute(new GameInfoTask());
    }

    public final void fetchClassifyTabs()
    {
        TaskExecutor.execute(new ClassifyTabsTask());
    }

    /**
     * Does nothing when quit recommendations are disabled in AppInfo, so no task is queued.
     */
    public static final void fetchQuitRecommendInfo(String gameId, boolean gameChanged) {
        if (!AppInfo.isQuitRecommendEnabled()) {
            return;
        }

        // When gameChanged is true, the shared default file is fetched. Otherwise gameId becomes a
        // path segment, e.g. gameId "g1" gives .../gamesdk/g1/cmgamesdk_quit_recommend_info.json.
        String url = gameChanged ? "https://sdk-config.example/gamesdk/default/cmgamesdk_quit_recommend_info.json" :
                "https://sdk-config.example/gamesdk/" + gameId + "/cmgamesdk_quit_recommend_info.json";

        TaskExecutor.execute(new TaskExecutor.Task() {
            @Override
            public String getName() {
                return "getQuitRecommendInfoData";
            }

            @Override
            public void run() {
                String response = HttpUtils.requestString(url, null, null, null);

                Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response " + (response != null ? response.length() : null));

                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        // QuitItemListToken supplies the generic list type, so the response must
                        // be a JSON array of quit recommendation items.
                        List quitGameList = gson.fromJson(response, new QuitItemListToken().getType());
                        Intrinsics.checkNotNullExpressionValue(quitGameList, "Gson().fromJson(response…mendItemBean>>() {}.type)");
                        CmQuitRecommendInfo quitRecommendInfo = new CmQuitRecommendInfo();
                        quitRecommendInfo.setFromRemote(true);
                        quitRecommendInfo.setQuitGameList(quitGameList);
                        GameInfoCache.setQuitRecommendInfo(quitRecommendInfo);

                        StringBuilder builder = new StringBuilder();
                        File dir = FileUtils.INSTANCE.getStorageDir(AppInfo.getContext());
                        String fileName = builder.append(PathUtils.normalize(dir != null ? dir.getPath() : null)).append("cmgamenet_quit_recommend_info.json").toString();


                        // As with ad config, the raw response text is saved, and only after
                        // parsing and caching have succeeded.
                        FileUtils.INSTANCE.writeFile(fileName, response);
                    } catch (Exception e) {
                        Log.e("gamesdk_GameData", "parse net data error", e);
                    }
                }
            }
        });
    }

    /**
     * Uses the same default-or-per-game URL rule as fetchQuitRecommendInfo but has no enable
     * check.
     */
    public final void fetchAdConfig(String gameId, boolean gameChanged) {
        String url = gameChanged ? "https://sdk-config.example/gamesdk/default/cmgamesdk_ad_config.json" :
                "https://sdk-config.example/gamesdk/" + gameId + "/cmgamesdk_ad_config.json";
        TaskExecutor.execute(new AdConfigTask(url));
    }
}
