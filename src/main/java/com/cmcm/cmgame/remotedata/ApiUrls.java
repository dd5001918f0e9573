/*
 * Holds the tourist-login and refresh-token endpoints, each built from the app's base URL.
 */
package com.cmcm.cmgame.remotedata;

import com.cmcm.cmgame.utils.AppInfo;

/**
 * API URLs.
 */
public final class ApiUrls {


    public static final ApiUrls instance = new ApiUrls();

    private ApiUrls() {
    }

    /**
     * Both URLs are built once when the class loads, so a later change to the base URL is not
     * picked up.
     */
    private static final String touristLoginUrl = AppInfo.getBaseUrl() + "/xyx_sdk/user/tourist_login";

    private static final String refreshTokenUrl = AppInfo.getBaseUrl() + "/xyx_sdk/user/refresh_token";

    public final String getTouristLoginUrl() {
        return touristLoginUrl;
    }

    public final String getRefreshTokenUrl() {
        return refreshTokenUrl;
    }


}
