/*
 * Lazily compiles and keeps one insert, one delete and one update statement for a table, built
 * from its table name, insert columns and where columns. Each getter compiles outside the lock,
 * publishes under it only if no statement is set yet, and closes its own copy when another thread
 * won, so all callers get the same statement.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** Caches the compiled statements for a table. */
public class StatementCache {
	final private SQLiteDatabase database;

	final private String tableName;
	final private String[] insertColumns;
	final private String[] whereColumns;

	/**
	 * Volatile so the unlocked null check sees a statement published by another thread.
	 */
	private volatile SQLiteStatement insertStatement;
	private volatile SQLiteStatement deleteStatement;
	private volatile SQLiteStatement updateStatement;

	public StatementCache(SQLiteDatabase database, String tableName, String[] insertColumns, String[] whereColumns) {
		this.database = database;
		this.tableName = tableName;
		this.insertColumns = insertColumns;
		this.whereColumns = whereColumns;
	}

	public SQLiteStatement getInsertStatement() {
		if (insertStatement == null) {
			final String sql = SqlUtils.createInsertSql("INSERT INTO ", tableName, insertColumns);
			final SQLiteStatement newStmt = database.compileStatement(sql);
			synchronized (this) {
				if (insertStatement == null) {
					insertStatement = newStmt;
				}
			}
			// A thread that lost the race closes the statement it compiled, so only the cached one
			// stays open.
			if (insertStatement != newStmt) {
				newStmt.close();
			}
		}

		return insertStatement;
	}

	public SQLiteStatement getDeleteStatement() {
		if (deleteStatement == null) {
			final String sql = SqlUtils.createDeleteSql(tableName, whereColumns);
			final SQLiteStatement newStmt = database.compileStatement(sql);
			synchronized (this) {
				if (deleteStatement == null) {
					deleteStatement = newStmt;
				}
			}
			if (deleteStatement != newStmt) {
				newStmt.close();
			}
		}

		return deleteStatement;
	}

	public SQLiteStatement getUpdateStatement() {
		if (updateStatement == null) {
			final String sql = SqlUtils.createUpdateSql(tableName, insertColumns, whereColumns);
			final SQLiteStatement newStmt = database.compileStatement(sql);
			synchronized (this) {
				if (updateStatement == null) {
					updateStatement = newStmt;
				}
			}
			if (updateStatement != newStmt) {
				newStmt.close();
			}
		}

		return updateStatement;
	}
}
