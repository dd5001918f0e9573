/*
 * Covers small helpers. ThrottledEngine's limit stays 0 until checkActive succeeds, which needs a
 * sink. FileLastModifiedComparator orders files oldest first. ItemJoiner's join methods return
 * empty text when given no items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmallClassesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void throttledEngineLimitFollowsCheckActive() {
        ThrottledEngine engine = new ThrottledEngine(null, new EngineSource() { }, new EngineSink() { }, null);
        // A new engine starts with limit 0.
        assertEquals(0, engine.getLimit());
        assertTrue(engine.checkActive());
        // With a sink, checkActive answers true and lifts the limit to Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, engine.getLimit());
        ThrottledEngine noSink = new ThrottledEngine(null, new EngineSource() { }, null, null);
        // Without a sink, checkActive answers false and the limit stays 0.
        assertFalse(noSink.checkActive());
        assertEquals(0, noSink.getLimit());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void comparatorSortsOldestFirstAndJoinsAreEmpty() throws Exception {
        File newer = folder.newFile("newer");
        File older = folder.newFile("older");
        // Timestamps are in milliseconds; the file created first gets the later time, so sorting
        // must reorder the list.
        assertTrue(newer.setLastModified(2_000_000L));
        assertTrue(older.setLastModified(1_000_000L));
        List<File> files = Arrays.asList(newer, older);
        files.sort(new FileLastModifiedComparator());
        assertEquals(Arrays.asList(older, newer), files);

        assertEquals("", ItemJoiner.joinNames());
        assertEquals("", ItemJoiner.joinAvailable());
    }
}
