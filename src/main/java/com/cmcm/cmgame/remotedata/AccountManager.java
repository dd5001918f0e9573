/*
 * Keeps the signed-in account (uid and biz token), logs in as a tourist when no token exists, and
 * refreshes the token at most once a day. Reads check the in-memory user bean under a shared lock
 * and fall back to values saved in preferences. The login and refresh results arrive through
 * separate success and error callback singletons, which call back into onLoginSuccess and
 * saveToken.
 */
package com.cmcm.cmgame.remotedata;

import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.httpengine.HappyHttp;
import com.cmcm.cmgame.httpengine.HttpCallbackRegistry;
import com.cmcm.cmgame.httpengine.callback.HttpRequest;
import com.cmcm.cmgame.report.ErrorReport;
import com.cmcm.cmgame.utils.DateUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 管理账号登录、刷新凭证等操作。
 */
public final class AccountManager {

    public static final AccountManager instance = new AccountManager();

    private AccountManager() {
    }

    /**
     * Stays null until a successful login. Until then every read falls back to preferences.
     */
    private static UserInfoBean cachedUserInfo;

    /**
     * Guards cachedUserInfo, so the callback threads and the callers see the same reference.
     */
    private static final Object lock = new Object();

    private final UserInfoBean getUserInfo() {
        synchronized (lock) {
            return cachedUserInfo;
        }
    }

    /**
     * Attaches the login callbacks but does not send anything. requestTourist does the sending.
     */
    private final HttpRequest<LoginInfoBean> buildTouristRequest() {
        HttpRequest<LoginInfoBean> request = new HttpRequest<>(LoginInfoBean.class, new HttpCallbackRegistry.NaturalLife());
        request.setDataListener(LoginSuccessCallback.instance);
        request.setErrorListener(LoginErrorCallback.instance);
        return request;
    }

    /**
     * Unlike buildTouristRequest, this method also sends the POST to the refresh-token URL before
     * it returns.
     */
    private final HttpRequest<RefreshTokenBean> buildRefreshRequest() {
        HttpRequest<RefreshTokenBean> request = new HttpRequest<>(RefreshTokenBean.class, new HttpCallbackRegistry.NaturalLife());
        HappyHttp.INSTANCE.newPostRequest().setUrl(ApiUrls.instance.getRefreshTokenUrl()).execute(request);
        return request;
    }

    /**
     * 获取用户id；
     *
     * @return /
     */
    public final long getUid() {
        // Uses the in-memory user first, then the stored uid. It returns 0 when neither exists.
        UserInfoBean info = getUserInfo();

        if (info != null) {
            return info.getUid();
        }

        return PreferencesUtils.getLong("key_user_id_cache", 0L);
    }

    /**
     * 是否已经登录
     *
     * @return /
     */
    public final boolean isLoggedIn() {
        // True when the biz token from memory or preferences is non-empty. The stored default ""
        // means not logged in.
        return getBizToken().length() > 0;
    }

    public final void requestTouristLogin() {
        if (!isLoggedIn()) {
            requestTourist(buildTouristRequest());
        }
    }

    public final void syncData() {
        GameTokenManager.getGameToken();
    }

    public final void refreshToken() {
        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        // A stored time of 0 means no refresh has succeeded yet. Only RefreshSuccessCallback
        // writes this key, so a failed refresh is tried again on the next call that same day.
        long lastRefresh = PreferencesUtils.getLong("key_last_refresh_token", 0L);
        if (lastRefresh > 0 && DateUtils.instance.isToday(lastRefresh)) {
            // 再判断是否过去今天
            Log.i("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        Log.i("gamesdk_Request", "开始刷新token");
        HttpRequest<RefreshTokenBean> httpRequest = buildRefreshRequest();
        httpRequest.setDataListener(RefreshSuccessCallback.instance);
        httpRequest.setErrorListener(RefreshErrorCallback.instance);
    }

    public final String getBizToken() {
        UserInfoBean info = getUserInfo();
        if (info != null) {
            return info.getToken();
        }

        return PreferencesUtils.getString("key_biz_token_cache", "");
    }

    /**
     * 保存账号信息；
     *
     * @param accountInfo /
     */
    public final void saveAccountInfo(CmGameAppInfo.AccountInfo accountInfo) {
        // Writes to preferences only, never to cachedUserInfo, so a cached user still wins in
        // getUid and getBizToken. A uid of 0 or null, or an empty token, leaves the stored value
        // unchanged. For example, uid 0 with token "t" updates only the token.
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");

        Log.d("gamesdk_Request", "setAccountInfo uid: " + accountInfo.getUid());
        if (accountInfo.getUid() != null && (accountInfo.getUid() == null || accountInfo.getUid() != 0L)) {
            Long uid = accountInfo.getUid();
            if (uid == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }

            PreferencesUtils.putLong("key_user_id_cache", uid.longValue());
        }

        if (!(accountInfo.getToken() == null || accountInfo.getToken().length() == 0)) {
            PreferencesUtils.putString("key_biz_token_cache", accountInfo.getToken());
        }

        if (!(accountInfo.getGameToken() == null || accountInfo.getGameToken().length() == 0)) {
            PreferencesUtils.putString("cmcp", accountInfo.getGameToken());
        }

    }


    private final void requestTourist(HttpRequest<LoginInfoBean> request) {
        Log.d("gamesdk_Request", "get tourist account");
        HappyHttp.INSTANCE.newPostRequest().setUrl(ApiUrls.instance.getTouristLoginUrl()).execute(request);
    }

    void onLoginSuccess(LoginInfoBean data) {
        synchronized (lock) {
            // An empty token stores nothing and sends an error report instead, so isLoggedIn stays
            // false.
            if (data.getUserInfo().getToken().length() == 0) {
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                new ErrorReport().report(1, 2, "请求到的数据为空");
            } else {
                // Memory and preferences are updated together under the lock. The game token is
                // requested only after the biz token is saved.
                instance.setUserInfo(data.getUserInfo());
                PreferencesUtils.putString("key_biz_token_cache", data.getUserInfo().getToken());
                PreferencesUtils.putLong("key_user_id_cache", data.getUserInfo().getUid());
                PreferencesUtils.putBoolean("key_account_is_login", true);
                GameTokenManager.requestGameToken();
            }
        }
    }

    /**
     * Updates the cached bean in place, if one exists, and the stored copy, so both read paths in
     * getBizToken return the new token.
     */
    void saveToken(String token) {
        UserInfoBean info = getUserInfo();
        if (info != null) {
            info.setToken(token);
        }
        PreferencesUtils.putString("key_biz_token_cache", token);
    }

    private final void setUserInfo(UserInfoBean userInfo) {
        synchronized (lock) {
            AccountManager.cachedUserInfo = userInfo;
        }
    }

}
