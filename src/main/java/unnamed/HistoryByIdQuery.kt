/*
 * Reads one history row by id and maps it to a HistoryEntity, or returns null when no row matches.
 * The query binds the id, resolves every column index by name, steps once, and closes the
 * statement in every case.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class HistoryByIdQuery(
    val historyId: String
) : Function1<SQLiteConnection, HistoryEntity?> {

    override fun invoke(connection: SQLiteConnection): HistoryEntity? {
        val _sql: String = "SELECT * FROM history WHERE id = ?"
        val _stmt: DbStatement = connection.prepare(_sql)
        try {
            // SQLite bind indices start at 1, matching the single placeholder in the query.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, historyId)
            // Indices are looked up by column name, so the statement does not rely on the table's
            // column order.
            val _columnIndexOfId: Int = Preconditions3.columnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = Preconditions3.columnIndexOrThrow(_stmt, "title")
            val _columnIndexOfIconUrl: Int = Preconditions3.columnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfAudioUrl: Int = Preconditions3.columnIndexOrThrow(_stmt, "audioUrl")
            val _columnIndexOfSource: Int = Preconditions3.columnIndexOrThrow(_stmt, "source")
            val _columnIndexOfCategoryId: Int = Preconditions3.columnIndexOrThrow(_stmt, "categoryId")
            val _columnIndexOfCategoryName: Int = Preconditions3.columnIndexOrThrow(_stmt, "categoryName")
            val _columnIndexOfDuration: Int = Preconditions3.columnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfRequestId: Int = Preconditions3.columnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfCurrentPositionMs: Int = Preconditions3.columnIndexOrThrow(_stmt, "currentPositionMs")
            val _columnIndexOfStopTimeMs: Int = Preconditions3.columnIndexOrThrow(_stmt, "stopTimeMs")
            val _result: HistoryEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpIconUrl: String
                _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                // Source is the only column checked for SQL NULL; every other column is read
                // directly as text or long.
                val _tmpSource: String?
                if (_stmt.isNull(_columnIndexOfSource)) {
                    _tmpSource = null
                } else {
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                }
                val _tmpCategoryId: String
                _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                val _tmpCategoryName: String
                _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpRequestId: String
                _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                val _tmpCurrentPositionMs: Long
                _tmpCurrentPositionMs = _stmt.getLong(_columnIndexOfCurrentPositionMs)
                val _tmpStopTimeMs: Long
                _tmpStopTimeMs = _stmt.getLong(_columnIndexOfStopTimeMs)
                _result = HistoryEntity(_tmpId, _tmpTitle, _tmpIconUrl, _tmpAudioUrl, _tmpSource,
                        _tmpCategoryId, _tmpCategoryName, _tmpDuration, _tmpRequestId,
                        _tmpCurrentPositionMs, _tmpStopTimeMs)
            } else {
                // No matching row gives null instead of an exception.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
