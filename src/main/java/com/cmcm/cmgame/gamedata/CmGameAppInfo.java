/*
 * Carries the host app's settings for the SDK: the app id, the host, whether quitting a game asks
 * for confirmation, and the TT ad slot ids. AppInfo.init copies the first three into its static
 * fields. AccountInfo describes an account that the host hands over.
 */
package com.cmcm.cmgame.gamedata;

/**
 * The host app's settings for the SDK.
 */
public class CmGameAppInfo {
    private String appId;
    /**
     * AppInfo keeps this as its base URL.
     */
    private String appHost;
    /**
     * Through AppInfo, this same flag also switches the quit recommendations on.
     */
    private boolean quitGameConfirmFlag;
    /**
     * It can be set, but this class has no getter for it.
     */
    private TTInfo ttInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public boolean isQuitGameConfirmFlag() {
        return quitGameConfirmFlag;
    }

    public void setQuitGameConfirmFlag(boolean quitGameConfirmFlag) {
        this.quitGameConfirmFlag = quitGameConfirmFlag;
    }

    public void setTtInfo(TTInfo ttInfo) {
        this.ttInfo = ttInfo;
    }

    /**
     * The ad slot ids of the TT ad network.
     */
    public static class TTInfo {
        private String rewardVideoId;
        private String fullVideoId;
        private String native_banner_id;
        private String interId;
        private String loadingNativeId;

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public void setFullVideoId(String fullVideoId) {
            this.fullVideoId = fullVideoId;
        }

        public void setNative_banner_id(String native_banner_id) {
            this.native_banner_id = native_banner_id;
        }

        public void setInterId(String interId) {
            this.interId = interId;
        }

        public void setLoadingNativeId(String loadingNativeId) {
            this.loadingNativeId = loadingNativeId;
        }
    }

    /**
     * An account the host app hands over.
     */
    public static class AccountInfo {
        /**
         * The uid is boxed, so an account without one reads as null rather than 0.
         */
        private Long uid;
        private String token;
        private String gameToken;

        /**
         * Unboxing a null result into a long throws a NullPointerException, so check it first.
         */
        public Long getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getGameToken() {
            return gameToken;
        }
    }
}
