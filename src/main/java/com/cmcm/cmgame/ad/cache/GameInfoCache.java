/*
 * Holds the latest fetched game list, classify tabs, ad config and quit recommendations in static
 * volatile fields, so any thread sees a value once it is set. Each setter replaces the previous
 * value. Only the game list can be read back, searched by game id.
 */
package com.cmcm.cmgame.ad.cache;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * Keeps the latest of each fetched config in memory.
 */
public final class GameInfoCache {
    private static volatile CmGameSdkInfo sdkInfo;
    private static volatile CmGameClassifyTabsInfo classifyTabsInfo;
    private static volatile CmGameAdConfig adConfig;
    private static volatile CmQuitRecommendInfo quitRecommendInfo;

    private GameInfoCache() {
    }

    public static void setSdkInfo(CmGameSdkInfo info) {
        sdkInfo = info;
    }

    public static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        classifyTabsInfo = info;
    }

    public static void setAdConfig(CmGameAdConfig config) {
        adConfig = config;
    }

    public static void setQuitRecommendInfo(CmQuitRecommendInfo info) {
        quitRecommendInfo = info;
    }

    /**
     * The kept game with this id, or null.
     */
    public static GameInfo getGameInfo(String gameId) {
        // The field is read once so that a concurrent setSdkInfo cannot swap the list between the
        // null check and the loop.
        CmGameSdkInfo info = sdkInfo;
        if (info == null || info.getGameList() == null) {
            return null;
        }
        for (GameInfo game : info.getGameList()) {
            // Games without an id are skipped, a null gameId matches nothing, and the first game
            // with an equal id wins.
            if (game.getGameId() != null && game.getGameId().equals(gameId)) {
                return game;
            }
        }
        return null;
    }
}
