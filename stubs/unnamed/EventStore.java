/*
 * Stand-in for the embedded app log's event store (that SDK is not in this copy): packs kept in
 * memory until they are sent; the cloud pack is the only kind made here.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class EventStore {
    private final ArrayList<EventPack> packs = new ArrayList<>();

    public synchronized void saveCloudPack(JSONObject app, Reporter reporter, JSONObject options) {
        packs.add(pack("{\"app\":" + app + ",\"reporter\":\"" + reporter.name + "\",\"options\":" + options + "}"));
    }

    public synchronized ArrayList<EventPack> queryPacks() {
        return new ArrayList<>(packs);
    }

    /** Packs the events logged since the last pack; this copy logs none. */
    public void packEvents(Context context, JSONObject params) {
    }

    /** Packs what an earlier run left; a store in memory has none. */
    public void packPending(Context context) {
    }

    public synchronized void updatePacks(ArrayList<EventPack> sent, ArrayList<EventPack> failed) {
        packs.removeAll(sent);
    }

    private static EventPack pack(String json) {
        return new EventPack(json.getBytes(StandardCharsets.UTF_8));
    }
}
