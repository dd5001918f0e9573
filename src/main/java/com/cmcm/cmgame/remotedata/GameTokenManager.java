/*
 * Keeps the "cmcp" channel game token in preferences. requestGameToken queues a task that posts
 * the app id, the account's biz token and the channel list to the token URL. On success it saves
 * the token and expiry, records the time and notifies the game's account callback. On failure it
 * retries up to three times. getGameToken returns the stored token right away and starts a refresh
 * when the token is empty or the last success is over an hour old. lastRequestTime and retryCount
 * are static state shared by those calls.
 */
package com.cmcm.cmgame.remotedata;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.report.ErrorReport;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;

/**
 * 保存获取CMCP游戏渠道的token
 */
public class GameTokenManager {
    /**
     * Wall-clock millis of the last successful save in this process. It stays 0 until then, which
     * makes isTokenExpired report true.
     */
    private static long lastRequestTime;
    /**
     * Number of retries made since the last success or reset; kept between 0 and 3 by
     * retryRequest.
     */
    private static int retryCount;
    public static void requestGameToken(){
        final String gameToken = PreferencesUtils.getString("cmcp","");
        long expireTime = PreferencesUtils.getLong("cmcp-expire-time", -1L);
        // 判断是否有临时账号登录
        long curTimeSecs = System.currentTimeMillis() / 1000;
        String bizToken = AccountManager.instance.getBizToken();
        // True only when the stored expiry is more than 30 days (2,592,000 s) ahead. For example,
        // expiry 4,000,000 and now 1,000,000 gives 1,408,000 > 1,000,000, so true. A missing
        // expiry reads as -1, giving false. The value is used only in log lines.
        final boolean isTempGameToken = expireTime - (30 * 24 * 3600) > curTimeSecs;

        // Without a biz token no request is queued. The token itself is never logged, only whether
        // it is empty.
        if (TextUtils.isEmpty(bizToken)) {
            Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: "+isTempGameToken+" savedGameToken: "+(TextUtils.isEmpty(gameToken) ? "empty" : "***"));
            return;
        }

        TaskExecutor.execute(new TaskExecutor.Task() {
            @Override
            public String getName() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(CmGameSdk.INSTANCE.getCmGameAppInfo().getAppId());
                tokenGetBean.setToken(bizToken);
                List<String> channelList = new ArrayList<>();
                channelList.add("cmcp");
                tokenGetBean.setChannel_id(channelList);
                String getTokenParams = JsonUtils.toJson(tokenGetBean);
                String getTokenUrl = PayUrls.instance.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: "+getTokenUrl);
                    // The JSON-encoded TokenGetBean is sent as the request body.
                    String response = HttpUtils.requestWithBody(getTokenUrl, null, getTokenParams);
                    ResponseBean responseBean = JsonUtils.fromJson(new TypeToken<ResponseBean>(){}, response);
                    if (responseBean != null && responseBean.isSuccess()){
                        Map<String, GameTokenBean> responseMap = responseBean.getData();
                        GameTokenBean gameTokenBean = null;
                        if (responseMap != null){
                            // Only the "cmcp" entry of the data map is used; a missing map or
                            // entry counts as failure.
                            gameTokenBean = responseMap.get("cmcp");
                        }

                        if (gameTokenBean != null){
                            String game_token = gameTokenBean.getGame_token();
                            long expire_time = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: "+isTempGameToken+" game_token: "+(TextUtils.isEmpty(game_token) ? "empty" : "***")+" expire_time: "+expire_time);
                            saveGameToken(gameTokenBean);
                            // Set only after saving, so isTokenExpired measures time since the
                            // last stored token.
                            lastRequestTime = System.currentTimeMillis();
                            retryCount = 0;
                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail response: "+response);
                            new ErrorReport().report(3, 2, "请求到的数据为空");
                            retryRequest();
                        }

                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: "+response);
                        retryRequest();
                        new ErrorReport().report(3, 1, "请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: "+e.getMessage());
                    retryRequest();
                    new ErrorReport().report(3, 3, "请求异常");
                }
            }
        });
    }

    /**
     * Expiry here is one hour after the last successful fetch, not the server's expire time. The
     * comparison is strict, so exactly 60 minutes after still counts as fresh.
     */
    private static boolean isTokenExpired(){
        long currentTime = System.currentTimeMillis();
        if (lastRequestTime == 0){
            return true;
        }
        // 一个小时失效，如果到点了，就强制刷新
        if (currentTime - lastRequestTime > TimeUnit.HOURS.toMillis(1)){
            return true;
        } else {
            return false;
        }
    }

    private static void retryRequest(){
        // Up to 3 retries run back to back with no delay, then the count resets; a success resets
        // it too.
        if (retryCount < 3){
            retryCount++;
            // Re-enters requestGameToken, which re-reads the biz token and queues a new task. If
            // the biz token is now empty, it returns without a request and leaves retryCount as
            // incremented.
            requestGameToken();
        } else {
            retryCount = 0;
        }
    }

    public static String getGameToken(){
        String bizToken = AccountManager.instance.getBizToken();
        if (TextUtils.isEmpty(bizToken)){
            // 账号未绑定时，默认登录临时登陆
            AccountManager.instance.requestTouristLogin();
            // Returns null for now; the tourist login is started but not awaited.
            return null;
        }
        String gameToken = PreferencesUtils.getString("cmcp", null);
        // The stored expiry is read only for the log line below; the refresh decision uses
        // isTokenExpired.
        long expireTime = PreferencesUtils.getLong("cmcp-expire-time", 0L);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        Log.d("gamesdk_token", "getGameToken isLogin: "+AccountManager.instance.isLoggedIn()+" gameToken: "+(TextUtils.isEmpty(gameToken) ? "empty" : "***")+" expireTime: "+expireTime+" curTimeSecs: "+curTimeSecs);
        if (TextUtils.isEmpty(gameToken) || isTokenExpired()){
            requestGameToken();
        }
        // The value returned is the one read before any refresh, so a refreshed token is seen only
        // on a later call or through the account callback.
        return gameToken;
    }

    private static void saveGameToken(GameTokenBean gameTokenBean) {
        if (gameTokenBean == null){
            return;
        }
        // The token and expiry are both written before the callback runs, so a callback that calls
        // getGameToken reads the new token.
        PreferencesUtils.putString("cmcp", gameTokenBean.getGame_token());
        PreferencesUtils.putLong("cmcp-expire-time", gameTokenBean.getExpire_time());
        // 请求到的有效数据最终以回调形式通知给游戏开发者
        IGameAccountCallback callback = AppInfo.getGameAccountCallback();
        if (callback != null){
            callback.onGameAccount(AccountManager.instance.getUid(), AccountManager.instance.getBizToken(), gameTokenBean.getGame_token());
        }
    }
}
