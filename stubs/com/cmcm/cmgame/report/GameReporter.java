/*
 * Stand-in for the game SDK's game exposure report: records the call in ReportLog, sends nothing.
 */
package com.cmcm.cmgame.report;

import java.util.List;

public class GameReporter {
    public static String formatTags(List<String> tags) {
        return tags == null ? "" : String.join(",", tags);
    }

    public void report(String name, int sourceType, int position, String tags, String pageName,
                       int rank, int row, int column, int slot) {
        ReportLog.record("GameReporter(" + name + ", " + sourceType + ", " + position + ", " + tags + ", "
                + pageName + ", " + rank + ", " + row + ", " + column + ", " + slot + ")");
    }
}
