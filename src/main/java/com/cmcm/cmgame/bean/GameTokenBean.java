/*
 * One channel's game token and its expiry, counted in seconds rather than milliseconds.
 */
package com.cmcm.cmgame.bean;

public class GameTokenBean {
    private String game_token;
    /** Seconds since the epoch. */
    private long expire_time;

    public String getGame_token() {
        return game_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
