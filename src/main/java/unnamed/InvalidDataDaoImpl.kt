package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Reads table invalid_data_history of the push history database (PushHistoryDatabase_Impl). */
class InvalidDataDaoImpl(private val __db: RoomDatabase) : InvalidDataDao() {
    internal override fun observeAll(): Flow<List<InvalidDataHistoryEntity>> {
        val _sql = "SELECT * FROM `invalid_data_history` ORDER BY `discardedTimeMs` DESC"
        return createFlow(__db, false, arrayOf("invalid_data_history")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _data = getColumnIndexOrThrow(_stmt, "data")
                val _time = getColumnIndexOrThrow(_stmt, "discardedTimeMs")
                val _reason = getColumnIndexOrThrow(_stmt, "reason")
                val _result = mutableListOf<InvalidDataHistoryEntity>()
                while (_stmt.step()) {
                    _result.add(InvalidDataHistoryEntity(_stmt.getLong(_id), _stmt.getText(_data), _stmt.getLong(_time), _stmt.getText(_reason)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
