/*
 * An account's uid and token; only the token can be changed after creation.
 */
package com.cmcm.cmgame.bean;

public class UserInfoBean {
    private long uid;
    private String token;

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
