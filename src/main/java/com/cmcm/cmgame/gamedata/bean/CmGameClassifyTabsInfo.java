package com.cmcm.cmgame.gamedata.bean;

public class CmGameClassifyTabsInfo {
    private boolean fromRemote;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
