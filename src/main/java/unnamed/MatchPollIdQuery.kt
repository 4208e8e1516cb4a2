package unnamed

class MatchPollIdQuery(val matchId: Long) : Function1<StreamProvider, Long?> {
    override fun invoke(_connection: StreamProvider): Long? {
        val _stmt = _connection.open("SELECT id FROM match_poll WHERE match_id = ?")
        try {
            _stmt.bindLong(1, matchId)
            // Returns null both when no row matches and when id is NULL; only the first row is
            // read.
            return if (_stmt.step()) {
                if (_stmt.isNull(0)) null else _stmt.getLong(0)
            } else null
        } finally {
            _stmt.close()
        }
    }
}
