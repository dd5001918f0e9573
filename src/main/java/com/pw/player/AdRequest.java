package com.pw.player;

import android.content.Context;

/**
 * The VAST request the player sends for an ad; with the schemes of the ad pages' actions and the
 * player state that is not reported as an error.
 */
public class AdRequest {
    public static final String UNREPORTED_STATE = "loading";
    /**
     * Actions arrive as these whole URIs, scheme plus action, so a match compares the entire
     * string.
     */
    public static final String CLOSE_SCHEME = "adaction://close";
    public static final String DOWNLOAD_SCHEME = "adaction://download";
    public static final String INSTALL_SCHEME = "adaction://install";
    public static final String OPEN_SCHEME = "adaction://open";
    private String url;

    public AdRequest(Context context) {
    }

    public AdRequest setUrl(String url) {
        this.url = url;
        return this;
    }
}
