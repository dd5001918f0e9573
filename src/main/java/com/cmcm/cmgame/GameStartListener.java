package com.cmcm.cmgame;

/**
 * Told the id of the recommended game the user picked.
 */
public interface GameStartListener {
    /**
     * Receives the id the adapter reported for the clicked item.
     */
    void onGameStart(String gameId);
}
