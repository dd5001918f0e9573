package unnamed;

import android.content.Context;
import android.net.Uri;

import com.pw.player.AdTracker;

import java.util.Collections;

/**
 * Reports the SDK's events (load, show, click, download, close..) to the report address of the
 * config's server, off the main thread.
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, int event, int status, String message, int source, String intentUrl,
                       String placementId, int version, int configSource, int configSlot, int configChannel,
                       int reserved, String uuid, String adType, int slot, int mode) {
        // The first value of each pair is the query name; names and values must alternate.
        send(context, "event", "event", event, "status", status, "msg", message, "source", source,
                "intent", intentUrl, "placement", placementId, "version", version, "config_source", configSource,
                "config_slot", configSlot, "config_channel", configChannel, "reserved", reserved, "uuid", uuid,
                "ad_type", adType, "slot", slot, "mode", mode);
    }

    /** GETs the report address's sub-path with the name and value pairs as its query. */
    public static void send(Context context, String path, Object... pairs) {
        // The report address is read from the config on every send, so a config change applies to
        // the next report.
        Uri.Builder uri = Uri.parse(ConfigManager.getInstance().getConfig(context).getReportUrl()).buildUpon()
                .appendPath(path);
        // Pairs must come in an even count: an odd count throws ArrayIndexOutOfBoundsException, a
        // non-String name ClassCastException, and a null value is sent as "null".
        for (int i = 0; i < pairs.length; i += 2) {
            uri.appendQueryParameter((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        AdTracker.reportUrls(context, Collections.singletonList(uri.build().toString()));
    }
}
