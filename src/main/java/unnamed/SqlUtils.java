/*
 * Builds INSERT, DELETE and UPDATE statements. Table and column names are wrapped in double
 * quotes, and every value is a ? placeholder for the caller to bind in column order: set columns
 * first, then where columns.
 */
package unnamed;

/** Builds SQL statements whose values are bound as parameters. */
public final class SqlUtils {
    private SqlUtils() {
    }

    /** {@code prefix "table" ("a","b") VALUES (?,?)} */
    public static String createInsertSql(String prefix, String tableName, String[] columns) {
        // The prefix is used exactly as given. For prefix "INSERT INTO ", table t and columns {a,
        // b}, the result is INSERT INTO "t" ("a","b") VALUES (?,?), so the prefix needs its own
        // trailing space.
        StringBuilder builder = new StringBuilder(prefix).append('"').append(tableName).append("\" (");
        for (int i = 0; i < columns.length; i++) {
            builder.append(i > 0 ? "," : "").append('"').append(columns[i]).append('"');
        }
        builder.append(") VALUES (");
        // One placeholder per column, so an empty column array gives "t" () VALUES ().
        for (int i = 0; i < columns.length; i++) {
            builder.append(i > 0 ? ",?" : "?");
        }
        return builder.append(')').toString();
    }

    /** {@code DELETE FROM "table" WHERE "table"."w"=? AND ...} */
    public static String createDeleteSql(String tableName, String[] whereColumns) {
        StringBuilder builder = new StringBuilder("DELETE FROM \"").append(tableName).append('"');
        appendWhere(builder, tableName, whereColumns);
        return builder.toString();
    }

    /** {@code UPDATE "table" SET "a"=?,"b"=? WHERE "table"."w"=? AND ...} */
    public static String createUpdateSql(String tableName, String[] updateColumns, String[] whereColumns) {
        StringBuilder builder = new StringBuilder("UPDATE \"").append(tableName).append("\" SET ");
        appendEqualsParameters(builder, "", updateColumns, ",");
        appendWhere(builder, tableName, whereColumns);
        return builder.toString();
    }

    private static void appendWhere(StringBuilder builder, String tableName, String[] whereColumns) {
        // A null or empty where-array adds no WHERE clause, and the DELETE or UPDATE then applies
        // to every row.
        if (whereColumns != null && whereColumns.length > 0) {
            builder.append(" WHERE ");
            // Where columns are qualified with the quoted table name and joined by AND. Update
            // columns get an empty prefix and are joined by commas, so {a, b} becomes "a"=?,"b"=?.
            appendEqualsParameters(builder, "\"" + tableName + "\".", whereColumns, " AND ");
        }
    }

    private static void appendEqualsParameters(StringBuilder builder, String prefix, String[] columns, String separator) {
        for (int i = 0; i < columns.length; i++) {
            builder.append(i > 0 ? separator : "").append(prefix).append('"').append(columns[i]).append("\"=?");
        }
    }
}
