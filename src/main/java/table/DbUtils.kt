/*
 * Reads table names, column names and cell text from an SQLite database through raw queries,
 * closing each cursor with use. Every method returns an empty result for a null database.
 */
package table

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Reads table names, column names and rows from an open database for the debug database viewer.
 * A null database gives empty results.
 */
object DbUtils {

    /** The names of the database's tables, in name order. */
    fun queryTableName(db: SQLiteDatabase?): List<String> {
        val names = ArrayList<String>()
        if (db == null) {
            return names
        }
        // sqlite_master lists every schema object; the type filter keeps tables and leaves out
        // indexes, views and triggers.
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null).use { cursor ->
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0))
            }
        }
        return names
    }

    /** The table's column names, in table order. */
    fun queryColumns(db: SQLiteDatabase?, tableName: String): Array<String> {
        if (db == null) {
            return emptyArray()
        }
        // LIMIT 0 fetches no rows, but the cursor still carries the column names.
        db.rawQuery("SELECT * FROM ${quote(tableName)} LIMIT 0", null).use { cursor ->
            return cursor.columnNames
        }
    }

    /**
     * All rows of the table as text, column by column: result[column][row]. NULL cells read "NULL"
     * and blobs show their size.
     */
    fun queryTableData(db: SQLiteDatabase?, tableName: String): Array<Array<String>> {
        if (db == null) {
            return emptyArray()
        }
        db.rawQuery("SELECT * FROM ${quote(tableName)}", null).use { cursor ->
            val rows = cursor.count
            val columns = Array(cursor.columnCount) { Array(rows) { "" } }
            var row = 0
            while (cursor.moveToNext()) {
                for (column in columns.indices) {
                    columns[column][row] = cellText(cursor, column)
                }
                row++
            }
            return columns
        }
    }

    private fun cellText(cursor: Cursor, column: Int): String {
        return when (cursor.getType(column)) {
            Cursor.FIELD_TYPE_NULL -> "NULL"
            Cursor.FIELD_TYPE_BLOB -> "(blob, ${cursor.getBlob(column).size} bytes)"
            else -> cursor.getString(column)
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside, so a"b becomes "a""b" and
     * SQLite reads it as one identifier.
     */
    private fun quote(name: String) = "\"" + name.replace("\"", "\"\"") + "\""
}
