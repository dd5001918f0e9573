/*
 * The server's game list, which GameInfoCache searches by id, plus whether it came from the
 * server.
 */
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * The games the server offers.
 */
public class CmGameSdkInfo {
    private List<GameInfo> gameList;
    private boolean fromRemote;

    /**
     * May be null; GameInfoCache checks for that.
     */
    public List<GameInfo> getGameList() {
        return gameList;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
