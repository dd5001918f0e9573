package com.pw.player;

/**
 * How the player's tracking labels begin.
 */
public final class TrackingEvents {
    /**
     * These are compile-time constants, so a changed value needs every reader recompiled.
     */
    public static final String CLICK_PREFIX = "click";
    public static final String START_PREFIX = "start";
    public static final String COMPLETE_PREFIX = "complete";

    private TrackingEvents() {
    }
}
