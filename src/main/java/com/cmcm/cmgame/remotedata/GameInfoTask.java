/*
 * Background task that asks the game-info endpoint for this app's SDK info. A successful reply is
 * marked remote, cached through GameInfoCache.setSdkInfo and written to a JSON file, and a local
 * broadcast then tells listeners. A failed reply logs its return code, and any exception,
 * including a null-check failure, is caught and logged.
 */
package com.cmcm.cmgame.remotedata;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.response.CommonResponse;
import com.cmcm.cmgame.gamedata.response.SdkInfoResponse;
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

public final class GameInfoTask implements TaskExecutor.Task {
    GameInfoTask() {
    }

    @Override
    public String getName() {
        return "getGameData";
    }

    @Override
    public void run() {
        try {
            Map params = new HashMap();
            String appId = AppInfo.getAppId();
            Intrinsics.checkNotNullExpressionValue(appId, "CmGameSdkConstant.getAppId()");
            params.put("app_id", appId);
            // The request carries only the app id and a version fixed at 0.
            params.put("ver", Integer.valueOf(0));
            SdkInfoResponse getGameListRes = HttpUtils.requestObject(GameDataFetcher.getGameInfoUrl(), params, SdkInfoResponse.class);
            // A null response or one whose isSuccess is false goes to the error branch; nothing is
            // cached.
            if (getGameListRes != null && getGameListRes.isSuccess()) {
                getGameListRes.getData().setFromRemote(true);
                GameInfoCache.setSdkInfo(getGameListRes.getData());

                StringBuilder builder = new StringBuilder();
                File dir = FileUtils.INSTANCE.getStorageDir(AppInfo.getContext());
                String filePath = builder.append(PathUtils.normalize(dir != null ? dir.getPath() : null)).append("cmgamenetinfo.json").toString();
                // The file content comes from re-serializing the parsed data, so it reflects the
                // remote flag set above.
                String json = (new Gson()).toJson(getGameListRes.getData());
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(getGameListRes.cmGameSdkInfo)");
                FileUtils.INSTANCE.writeFile(filePath, json);
                // Sent last, after both cache and file hold the new SDK info.
                LocalBroadcastManager.getInstance(AppInfo.getContext()).sendBroadcast(new Intent("action_game_info_update"));
            } else {
                String requestUrl = GameDataFetcher.getGameInfoUrl();
                // For a null response this check throws; the exception is logged by the catch
                // below rather than by the return-code message.
                Intrinsics.checkNotNullExpressionValue(getGameListRes, "getGameListRes");
                CommonResponse.Result respCommon = getGameListRes.getCommon();
                Intrinsics.checkNotNullExpressionValue(respCommon, "getGameListRes.respCommon");
                Log.e("gamesdk_GameData", "Request " + requestUrl + " error and ret:" + respCommon.getCode());
            }
        } catch (Exception exception) {
            Log.e("gamesdk_GameData", "GetGameData error", exception);
        }

    }
}
