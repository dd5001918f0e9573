/*
 * Stand-in for the com.ss.android downloader's globals (that SDK is not in this copy): its
 * context, its settings (none set) and its notifier, which keeps each message it is given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DownloadGlobals {
    private static final JSONObject SETTINGS = new JSONObject();
    private static final Notifier NOTIFIER = new Notifier();
    private static Context context;

    private DownloadGlobals() {
    }

    public static Context getContext() {
        return context;
    }

    public static JSONObject getSettings() {
        return SETTINGS;
    }

    public static Notifier getNotifier() {
        return NOTIFIER;
    }

    public static final class Notifier {
        public final List<String> shown = new ArrayList<>();

        public synchronized void show(Context context, String message, Intent action, int duration) {
            shown.add(message);
        }
    }
}
