/*
 * The games suggested when leaving a game, with a flag for whether they came from the server. Both
 * fields are set from outside, and neither is read back here.
 */
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * The games recommended when quitting a game.
 */
public class CmQuitRecommendInfo {
    private boolean fromRemote;
    private List<QuitRecommendItemBean> quitGameList;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public static class QuitRecommendItemBean {
    }
}
