/*
 * Round-trips CacheItem lists through CacheStore, keyed by a directory and a name. A different
 * name loads nothing, and saving an empty list under a name removes what was stored there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Before
    public void attach() {
        // Runs before each test, so CacheStore is only used once the Robolectric application is
        // attached.
        AppInitializer.attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedEntriesLoadBack() {
        CacheStore store = new CacheStore();
        CopyOnWriteArrayList<CacheItem> items = new CopyOnWriteArrayList<>();
        // One numeric and one non-numeric id; ids are compared as a set, so the load order is not
        // checked.
        for (String id : new String[] {"7", "x"}) {
            CacheItem item = new CacheItem();
            item.id = id;
            items.add(item);
        }
        store.saveEntries("dir", "cache", items);

        Set<String> ids = new HashSet<>();
        for (CacheItem item : store.loadEntries("dir", "cache")) {
            ids.add(item.id);
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("7", "x")), ids);
        // Same directory, different name: nothing is found.
        assertTrue(store.loadEntries("dir", "other").isEmpty());

        // Saving the emptied list removes the stored entries too.
        store.saveEntries("dir", "cache", new CopyOnWriteArrayList<>());
        assertTrue(store.loadEntries("dir", "cache").isEmpty());
    }
}
