/*
 * Wraps the user info returned by a tourist login.
 */
package com.cmcm.cmgame.bean;

/**
 * Tourist login answer.
 */
public class LoginInfoBean {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
