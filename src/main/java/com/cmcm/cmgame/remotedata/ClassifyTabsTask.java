/*
 * Background task that asks the classify-tabs endpoint for this app's tab data. A successful reply
 * is marked remote, put in GameInfoCache and written to a JSON file, and a local broadcast is then
 * sent. An unsuccessful reply logs its return code. Any exception, including one thrown by the
 * null checks, is caught and logged.
 */
package com.cmcm.cmgame.remotedata;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.response.ClassifyTabsResponse;
import com.cmcm.cmgame.gamedata.response.CommonResponse;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ClassifyTabsTask implements TaskExecutor.Task
    {
    ClassifyTabsTask() {
    }

    @Override
    public String getName() {
        return "getGameClassifyData";
    }

    @Override
    public void run() {
        try {
            Map params = new HashMap();
            String appId = AppInfo.getAppId();
            Intrinsics.checkNotNullExpressionValue(appId, "CmGameSdkConstant.getAppId()");
            params.put("app_id", appId);
            // The app id and a fixed version of 0 are the only request parameters.
            params.put("ver", Integer.valueOf(0));
            ClassifyTabsResponse getGameListRes = HttpUtils.requestObject(GameDataFetcher.getClassifyTabsUrl(), params, ClassifyTabsResponse.class);
            // Only a non-null response whose isSuccess is true reaches the cache, file and
            // broadcast steps.
            if (getGameListRes != null && getGameListRes.isSuccess()) {
                getGameListRes.getData().setFromRemote(true);
                GameInfoCache.setClassifyTabsInfo(getGameListRes.getData());

                StringBuilder builder = new StringBuilder();
                File dir = FileUtils.INSTANCE.getStorageDir(AppInfo.getContext());
                String filePath = builder.append(PathUtils.normalize(dir != null ? dir.getPath() : null)).append("cmgamenet_classify_info.json").toString();
                // The parsed data object is serialized again with Gson before writing, so the file
                // holds the object's fields after setFromRemote rather than the raw reply.
                String json = (new Gson()).toJson(getGameListRes.getData());
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(getGameLis…s.cmGameClassifyTabsInfo)");
                FileUtils.INSTANCE.writeFile(filePath, json);
                // The broadcast goes out only after both the cache and the file are updated, so
                // receivers reading either one see the new data.
                LocalBroadcastManager.getInstance(AppInfo.getContext()).sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
            } else {
                String requestUrl = GameDataFetcher.getClassifyTabsUrl();
                // A null response also reaches this branch; this check then throws, and the catch
                // below logs it instead of the return code.
                Intrinsics.checkNotNullExpressionValue(getGameListRes, "getGameListRes");
                CommonResponse.Result respCommon = getGameListRes.getCommon();
                Intrinsics.checkNotNullExpressionValue(respCommon, "getGameListRes.respCommon");
                Log.e("gamesdk_GameData", "Request " + requestUrl + " error and ret:" + respCommon.getCode());
            }

        } catch (Exception exception) {
            Log.e("gamesdk_GameData", "GetGameClassifyData error", exception);
        }

    }
}
