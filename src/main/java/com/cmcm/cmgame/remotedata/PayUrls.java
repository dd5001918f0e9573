/*
 * Singleton that returns the fixed payment token endpoint, which does not depend on the base URL.
 */
package com.cmcm.cmgame.remotedata;

/**
 * 付费URLs。
 */
public final class PayUrls {

    public static final PayUrls instance = new PayUrls();

    private PayUrls() {
    }

    public final String getTokenUrl() {
        return "https://gamepay.service.example/v1/thirdgame/getToken";
    }
}
