package unnamed

import androidx.sqlite.SQLiteConnection

/** Deletes the [count] history rows that were stopped longest ago (the oldest entries). */
class HistoryDeleteQuery(private val count: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM history WHERE id IN (SELECT id FROM history ORDER BY stopTimeMs LIMIT ?)")
        try {
            stmt.bindLong(1, count.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
