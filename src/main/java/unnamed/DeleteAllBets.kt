package unnamed

class DeleteAllBets : Function1<DbConnection, Unit> {
  override fun invoke(_connection: DbConnection) {
    val _sql: String = "DELETE FROM `bet`"
    val _stmt = _connection.prepareStatement(_sql)
    // The finally block closes the statement even when the delete throws.
    try {
      _stmt.advance()
    } finally {
      _stmt.close()
    }
  }
}
