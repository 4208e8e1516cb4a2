/*
 * Loads one tournament row by id from an SQLite connection and maps it to a TournamentEntity, or
 * returns null when no row matches. Column positions are looked up by name before reading, so the
 * query's column order does not matter. Only the first row returned by step is read.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class TournamentLoader(private val tournamentId: Long) : (SQLiteConnection) -> TournamentEntity? {

    override fun invoke(connection: SQLiteConnection): TournamentEntity? {
        val _stmt = connection.prepare("SELECT * FROM tournament WHERE id = ?")
        try {
            var _argIndex = 1
            // SQLite parameter indices start at 1, so the single placeholder is bound at index 1.
            _stmt.bindLong(_argIndex, tournamentId)
            val _columnIndexOfId = Preconditions3.getColumnIndex(_stmt, "id")
            val _columnIndexOfName = Preconditions3.getColumnIndex(_stmt, "name")
            val _columnIndexOfLogoUrl = Preconditions3.getColumnIndex(_stmt, "logo_url")
            val _columnIndexOfCountry = Preconditions3.getColumnIndex(_stmt, "country")
            val _columnIndexOfStageId = Preconditions3.getColumnIndex(_stmt, "stage_id")
            val _columnIndexOfSeason = Preconditions3.getColumnIndex(_stmt, "season")
            val _result: TournamentEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpLogoUrl: String
                _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                val _tmpCountry: String
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                val _tmpStageId: Long
                _tmpStageId = _stmt.getLong(_columnIndexOfStageId)
                val _tmpSeason: String?
                if (_stmt.isNull(_columnIndexOfSeason)) {
                    _tmpSeason = null
                } else {
                    _tmpSeason = _stmt.getText(_columnIndexOfSeason)
                }
                _result = TournamentEntity(_tmpId, _tmpName, _tmpLogoUrl, _tmpCountry, _tmpStageId, _tmpSeason)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs even when binding, column lookup or reading throws, so the statement is always
            // closed before the method exits.
            _stmt.close()
        }
    }
}
