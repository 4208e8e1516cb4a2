/*
 * Room DAO that exposes raw_message_history as a Flow. createFlow runs the query outside a
 * transaction and reruns it whenever that table changes; each run maps every row to a
 * RawMessageHistoryEntry, newest receivedTimeMs first.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class RawMessageHistoryDao(val __db: RoomDatabase) : RawMessageDao() {
    init {
        RawMessageHistoryInsertAdapter(3)
    }

    override fun observeAll(): Flow<List<RawMessageHistoryEntry>> {
        return createFlow(
            __db,
            false,
            arrayOf("raw_message_history")
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `raw_message_history` ORDER BY `receivedTimeMs` DESC")
            try {
                // Column indices are resolved by name on each run, so SELECT * does not depend on
                // column order; a missing column throws.
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _message = getColumnIndexOrThrow(_stmt, "message")
                val _origin = getColumnIndexOrThrow(_stmt, "origin")
                val _time = getColumnIndexOrThrow(_stmt, "receivedTimeMs")
                val _result = mutableListOf<RawMessageHistoryEntry>()
                while (_stmt.step()) {
                    // id is read as a Long and narrowed to Int to fit the entry.
                    _result.add(RawMessageHistoryEntry(_stmt.getLong(_id).toInt(), _stmt.getText(_message), _stmt.getText(_origin), _stmt.getLong(_time)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
