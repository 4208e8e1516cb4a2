/*
 * Reads one row of the team table by id and turns it into a TeamEntity2, or null when no row
 * matches. Invoking it with a connection prepares the statement, binds the id as its only
 * parameter, looks up each column's index by name and steps once. The statement is closed in a
 * finally block whether the read succeeds or throws.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Loads the team with the given id, or null if there is none.
 */
class TeamByIdQuery(val teamId: Long) : (SQLiteConnection) -> TeamEntity2? {

    override fun invoke(_connection: SQLiteConnection): TeamEntity2? {
        val arg1 = teamId
        // SELECT * leaves column positions to the table layout, so the indices are looked up by
        // name below.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM team WHERE id = ?")
        return try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, arg1)
            // Each lookup throws if the column is missing from the result, before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfShortName = getColumnIndexOrThrow(_stmt, "short_name")
            val _columnIndexOfFlagUrl = getColumnIndexOrThrow(_stmt, "flag_url")
            val _columnIndexOfCountry = getColumnIndexOrThrow(_stmt, "country")
            // Only the first matching row is read; any further rows are ignored.
            val _result: TeamEntity2?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String
                // name is read without a null check, unlike the three columns below, which map SQL
                // NULL to a Kotlin null.
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpShortName: String?
                if (_stmt.isNull(_columnIndexOfShortName)) {
                    _tmpShortName = null
                } else {
                    _tmpShortName = _stmt.getText(_columnIndexOfShortName)
                }
                val _tmpFlagUrl: String?
                if (_stmt.isNull(_columnIndexOfFlagUrl)) {
                    _tmpFlagUrl = null
                } else {
                    _tmpFlagUrl = _stmt.getText(_columnIndexOfFlagUrl)
                }
                val _tmpCountry: String?
                if (_stmt.isNull(_columnIndexOfCountry)) {
                    _tmpCountry = null
                } else {
                    _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                }
                _result = TeamEntity2(
                    _tmpId,
                    _tmpName,
                    _tmpShortName,
                    _tmpFlagUrl,
                    _tmpCountry,
                )
            } else {
                _result = null
            }
            _result
        } finally {
            // Closing in finally releases the statement even when binding, lookup or reading
            // throws.
            _stmt.close()
        }
    }
}
