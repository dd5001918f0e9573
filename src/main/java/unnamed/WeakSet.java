package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A simple set-like wrapper class around a {@link WeakHashMap} to get weak reference semantics for
 * its elements.
 */
public class WeakSet<E> implements Iterable<E> {
    private final WeakHashMap<E, Object> items = new WeakHashMap<>();

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterates over a snapshot of the keys that are still reachable.
        List<E> dest = new ArrayList<>(items.size());
        for (E item : items.keySet()) {
            if (item != null) {
                dest.add(item);
            }
        }
        return dest.iterator();
    }
}
