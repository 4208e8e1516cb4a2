/*
 * Looks up the id of the match_poll row for one match: binds matchId, reads only the first result
 * row, and returns null when no row matches or its id is NULL; the statement is closed either way.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class MatchPollIdQuery(val matchId: Long) : Function1<SQLiteConnection, Long?> {
    override fun invoke(_connection: SQLiteConnection): Long? {
        val _stmt = _connection.prepare("SELECT id FROM match_poll WHERE match_id = ?")
        try {
            _stmt.bindLong(1, matchId)
            return if (_stmt.step()) {
                if (_stmt.isNull(0)) null else _stmt.getLong(0)
            } else null
        } finally {
            _stmt.close()
        }
    }
}
