/*
 * Stand-in for the game SDK's error report: records the call in ReportLog, sends nothing.
 */
package com.cmcm.cmgame.report;

public class ErrorReport {
    public void report(int type, int code, String msg) {
        ReportLog.record("ErrorReport(" + type + ", " + code + ", " + msg + ")");
    }
}
