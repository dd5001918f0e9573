/*
 * Stand-in for the game SDK's analytics (com.cmcm.cmgame.report): the reports record each call here,
 * in order, and send nothing.
 */
package com.cmcm.cmgame.report;

import java.util.ArrayList;
import java.util.List;

public final class ReportLog {
    private static final List<String> CALLS = new ArrayList<>();

    private ReportLog() {
    }

    static void record(String call) {
        synchronized (CALLS) {
            CALLS.add(call);
        }
    }

    /** Each report so far, as "Class(arg, arg, ..)". */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public static void clear() {
        synchronized (CALLS) {
            CALLS.clear();
        }
    }
}
