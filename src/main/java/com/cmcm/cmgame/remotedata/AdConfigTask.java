/*
 * Downloads the ad-config JSON from the URL given at construction, parses it with Gson into
 * CmGameAdConfig, marks it as remote and puts it in GameInfoCache. The raw response text is then
 * saved as a file in the storage directory. Any exception in these steps is logged and dropped.
 * Instances are built in this package, by GameDataFetcher.fetchAdConfig, and run on TaskExecutor.
 */
package com.cmcm.cmgame.remotedata;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.io.File;

import com.google.gson.Gson;

public final class AdConfigTask implements TaskExecutor.Task {

    final String url;

    @Override
    public String getName() {
        return "getGameAdConfigData";
    }

    @Override
    public void run() {
        String response = HttpUtils.requestString(this.url, null, null, null);

        Log.i("gamesdk_GameData", "getGameAdConfigData got response " + (response != null ? response.length() : null));

        // A null or empty response skips parsing entirely, so whatever config GameInfoCache
        // already holds stays in place.
        if (!TextUtils.isEmpty(response)) {
            try {
            Gson gson = new Gson();
            CmGameAdConfig adConfig = gson.fromJson(response, CmGameAdConfig.class);
            adConfig.setFromRemote(true);
            GameInfoCache.setAdConfig(adConfig);

            StringBuilder builder = new StringBuilder();
            File dir = FileUtils.INSTANCE.getStorageDir(AppInfo.getContext());
            String fileName = builder.append(PathUtils.normalize(dir != null ? dir.getPath() : null)).append("cmgamenet_ad_config.json").toString();

            // The cache is set before the write, so a failed write still leaves the new config
            // cached. The unparsed response is stored here, not a re-serialized copy.
            FileUtils.INSTANCE.writeFile(fileName, response);
            } catch (Exception e) {
                Log.e("gamesdk_GameData", "parse net data error", e);
            }
        }

    }

    AdConfigTask(String url) {
        this.url = url;
    }
}
