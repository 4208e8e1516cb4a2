package unnamed

class DeleteStandingsTransaction(val tournamentId: Long) : Function1<StreamProvider, Unit> {
    override fun invoke(_connection: StreamProvider) {
        val stmt = _connection.open("DELETE FROM tournament_standing WHERE tournament_id = ?")
        // The statement is closed even when binding or stepping throws.
        try {
            stmt.bindLong(1, tournamentId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
