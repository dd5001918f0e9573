/*
 * Stand-in for the game SDK's list report manager: records the call in ReportLog, sends nothing.
 */
package com.cmcm.cmgame.report;

import java.util.List;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(String gameId, List<String> tags, String key, String pageName, String category,
                       int sourceType, int position) {
        ReportLog.record("ReportManager(" + gameId + ", " + tags + ", " + key + ", " + pageName + ", "
                + category + ", " + sourceType + ", " + position + ")");
    }
}
