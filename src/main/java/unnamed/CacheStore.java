/*
 * Persists a list of CacheItem records as one JSON string in SharedPreferences, with one
 * preferences file per directory and one string key per cache name. loadEntries and saveEntries
 * share a single layout: a JSON object whose keys are item ids and whose values are each item's
 * own JSON.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

class CacheStore {
    
    /**
     * Returns an empty list when the key is missing, empty or unparsable. Items that
     * CacheItem.fromJson turns into null are skipped, and if parsing fails part-way, the items
     * already read are still returned.
     */
    CopyOnWriteArrayList<CacheItem> loadEntries(String directory, String cache) {
        CopyOnWriteArrayList<CacheItem> entries = new CopyOnWriteArrayList<>();
        try {
            SharedPreferences sp = AppContextProvider.getContext().getSharedPreferences(directory, Context.MODE_PRIVATE);
            String json = sp.getString(cache, "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = new JSONObject(json);
                Iterator<String> iterator = root.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject object = root.optJSONObject(key);
                    CacheItem item = CacheItem.fromJson(object);
                    if (item != null) {
                        entries.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    /**
     * A null list writes nothing. Items that share an id collapse to the last one, because put
     * replaces the key. If serialising fails part-way, the items already added are still saved,
     * and apply writes asynchronously.
     */
    void saveEntries(String directory, String cache, CopyOnWriteArrayList<CacheItem> entries) {
        if (entries != null) {
            JSONObject root = new JSONObject();
            try {
                for (CacheItem item : entries) {
                    if (item != null) {
                        root.put(String.valueOf(item.id), item.toJson());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences sp = AppContextProvider.getContext().getSharedPreferences(directory, Context.MODE_PRIVATE);
            sp.edit().putString(cache, root.toString()).apply();
        }
    }
}
