package com.cmcm.cmgame.bean;

import java.util.Map;

/**
 * Game token answer: a token per channel.
 */
public class ResponseBean {
    private boolean success;
    /**
     * Keyed by channel id; null when the answer carries no data.
     */
    private Map<String, GameTokenBean> data;

    public boolean isSuccess() {
        return success;
    }

    public Map<String, GameTokenBean> getData() {
        return data;
    }
}
