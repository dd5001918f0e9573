package com.cmcm.cmgame;

/**
 * Told the account whenever a new game token is stored.
 */
public interface IGameAccountCallback {
    /**
     * Receives the uid, the biz token and the newly stored game token.
     */
    void onGameAccount(long uid, String bizToken, String gameToken);
}
