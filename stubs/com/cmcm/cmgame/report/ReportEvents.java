/*
 * Stand-in for the game SDK's quit-dialog event report: records the call in ReportLog, sends nothing.
 */
package com.cmcm.cmgame.report;

public class ReportEvents {
    public void report(byte action, byte gameType, String source) {
        ReportLog.record("ReportEvents(" + action + ", " + gameType + ", " + source + ")");
    }
}
