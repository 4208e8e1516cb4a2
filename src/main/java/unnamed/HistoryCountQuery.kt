/*
 * Counts the rows of the history table through a SQLite connection, returns 0 when no row is
 * stepped, and closes the statement on every path.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class HistoryCountQuery : (SQLiteConnection) -> Int {
    override fun invoke(_connection: SQLiteConnection): Int {
        val stmt = _connection.prepare("SELECT COUNT(*) FROM history")
        try {
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                0
            }
        } finally {
            stmt.close()
        }
    }
}
