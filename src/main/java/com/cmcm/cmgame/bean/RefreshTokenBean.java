/*
 * Holds only the new token from a refresh answer.
 */
package com.cmcm.cmgame.bean;

/**
 * Token refresh answer.
 */
public class RefreshTokenBean {
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }
}
