package unnamed

class HistoryCountQuery : (DbConnection) -> Int {
    override fun invoke(_connection: DbConnection): Int {
        val stmt = _connection.prepare("SELECT COUNT(*) FROM history")
        try {
            // COUNT(*) yields a single row. toInt truncates counts beyond the Int range.
            return if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else {
                0
            }
        } finally {
            stmt.close()
        }
    }
}
