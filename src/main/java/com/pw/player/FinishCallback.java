package com.pw.player;

/**
 * Hears that the player has finished loading its ad.
 */
public interface FinishCallback {
    /**
     * Called when the player has finished loading its ad.
     */
    void onFinish();
}
