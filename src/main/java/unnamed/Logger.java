/*
 * Sends log lines to android.util.Log only while one shared flag is on. Debug goes to Log.d, the
 * info variants to Log.i, and errors to Log.e.
 */
package unnamed;

import android.util.Log;

/**
 * The ad SDK's log: android.util.Log while com.pw.PwSdk.setLogEnabled(true) has switched it on.
 */
public final class Logger {
    /**
     * Volatile, so a change made on one thread is seen by logging calls on any other thread. It
     * starts false, so nothing logs until enabled.
     */
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfoDetailed(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void error(String msg) {
        // Logs under an empty tag.
        error("", msg);
    }
}
