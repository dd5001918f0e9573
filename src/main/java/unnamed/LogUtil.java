package unnamed;

/**
 * The player's log, written through {@link Logger}.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        // Silent unless Logger is enabled.
        Logger.debug(tag, msg);
    }
}
