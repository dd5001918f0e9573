/*
 * Ad config that records only whether it came from the server.
 */
package com.cmcm.cmgame.gamedata.bean;

public class CmGameAdConfig {
    private boolean fromRemote;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
