package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * The game center's classify tabs, as the server's "data" carries them.
 */
public class CmGameClassifyTabsInfo {
    private boolean fromRemote;
    /**
     * Null when the answer has no tabs. Each tab lists game ids, which GameInfoCache.getGameInfo
     * can resolve.
     */
    private List<TabInfoBean> tabs;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    /**
     * One tab: its name and the ids of the games under it.
     */
    public static class TabInfoBean {
        private String name;
        private List<String> gameIdList;
    }
}
