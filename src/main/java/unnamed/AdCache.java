package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad server's last answer and when it came, per key, in SharedPreferences.
 */
public final class AdCache {
    /**
     * One private prefs file; each key stores two entries, time_<key> and body_<key>, through
     * separate edits.
     */
    private static final String PREFS = "pw_ad_cache";

    private AdCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** When the answer under the key was saved, in ms; 0 when none was. */
    public static long getCacheTime(Context context, String key) {
        return prefs(context).getLong("time_" + key, 0);
    }

    public static void saveCacheTime(Context context, long time, String key) {
        // apply returns before the disk write, and the time and body are saved independently of
        // each other.
        prefs(context).edit().putLong("time_" + key, time).apply();
    }

    public static String getCachedResponse(Context context, String key) {
        // Null when no answer was saved under the key.
        return prefs(context).getString("body_" + key, null);
    }

    public static void saveCachedResponse(Context context, String body, String key) {
        prefs(context).edit().putString("body_" + key, body).apply();
    }
}
