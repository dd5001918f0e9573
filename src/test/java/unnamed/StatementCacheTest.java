/*
 * Checks the three statements StatementCache builds for a table from its column list and key
 * columns. Each getter returns the same compiled statement on later calls. Insert binds every
 * column in order, update binds every column followed by the key, and delete binds only the key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementCacheTest {

    @Test
    public void statementsInsertUpdateAndDeleteBoundRows() {
        // A null path opens an in-memory database, so nothing persists between runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER, name TEXT)");
        StatementCache cache = new StatementCache(db, "t", new String[] {"id", "name"}, new String[] {"id"});

        SQLiteStatement insert = cache.getInsertStatement();
        assertSame(insert, cache.getInsertStatement());
        insert.bindLong(1, 1);
        // The quote is bound as a parameter and stored as-is, with no escaping needed.
        insert.bindString(2, "a'b");
        insert.executeInsert();
        insert.bindLong(1, 2);
        insert.bindString(2, "c");
        insert.executeInsert();

        SQLiteStatement update = cache.getUpdateStatement();
        assertSame(update, cache.getUpdateStatement());
        // Update binding order: 1 and 2 are the columns to set, in the order given; 3 is the key
        // column id in the WHERE clause.
        update.bindLong(1, 1);
        update.bindString(2, "d");
        update.bindLong(3, 1);
        // Exactly one row matches id 1.
        assertEquals(1, update.executeUpdateDelete());
        assertEquals("d", DatabaseUtils.stringForQuery(db, "SELECT name FROM t WHERE id = 1", null));

        SQLiteStatement delete = cache.getDeleteStatement();
        assertSame(delete, cache.getDeleteStatement());
        // Delete takes only the key; removing id 2 leaves one row.
        delete.bindLong(1, 2);
        assertEquals(1, delete.executeUpdateDelete());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "t"));
    }
}
