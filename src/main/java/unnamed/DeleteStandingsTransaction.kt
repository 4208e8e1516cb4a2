/*
 * Deletes every tournament_standing row for one tournament id on the given connection; the finally
 * block closes the statement even when binding or stepping throws.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class DeleteStandingsTransaction(val tournamentId: Long) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val stmt = _connection.prepare("DELETE FROM tournament_standing WHERE tournament_id = ?")
        try {
            stmt.bindLong(1, tournamentId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
