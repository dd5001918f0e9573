/*
 * Converts an item to and from JSON, keeping only the id; a null object gives a null item.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** An item that {@link CacheStore} keeps as JSON. */
class CacheItem {
    public String id;

    static CacheItem fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        CacheItem item = new CacheItem();
        // A missing id reads as null, not as an empty string.
        item.id = object.optString("id", null);
        return item;
    }

    JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        return object;
    }
}
