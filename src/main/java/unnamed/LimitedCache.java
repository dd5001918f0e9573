package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most maxCount entries, dropping the least recently used. */
public class LimitedCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxCount;

    public LimitedCache(int maxCount) {
        // Access order: get moves an entry to the end, so the eldest is the least recently used.
        super(16, 0.75f, true);
        this.maxCount = maxCount;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Drops one entry once over maxCount, e.g. on the fifth put with maxCount 4.
        return size() > maxCount;
    }
}
