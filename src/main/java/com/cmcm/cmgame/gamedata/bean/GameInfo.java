/*
 * One game from the server's list: its id, display name, square icon URL and type tags. It has
 * getters only.
 */
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class GameInfo {
    /**
     * Games whose id is null are never returned by GameInfoCache.getGameInfo.
     */
    private String gameId;
    private String name;
    private String iconUrlSquare;
    private List<String> typeTagList;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }
}
