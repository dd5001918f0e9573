package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of loaded ads by the id JS chose for them. Loads and views may run on
 * different threads, so every call goes through one synchronized map; a null id is an ordinary key
 * and finds nothing until something is put under it.
 */
public class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    /**
     * HashMap accepts a null key, which is why a null id works as an ordinary key.
     */
    private final Map<String, AdHolder<?>> ads = Collections.synchronizedMap(new HashMap<String, AdHolder<?>>());

    private AdRegistry() {
    }

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public AdHolder<?> get(String id) {
        // Null when nothing is stored under the id; callers tell kinds apart by the holder's
        // subclass.
        return ads.get(id);
    }

    /** Replaces any holder kept under the id. */
    public void put(String id, AdHolder<?> holder) {
        ads.put(id, holder);
    }
}
