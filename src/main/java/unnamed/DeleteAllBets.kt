/*
 * Deletes every row of the bet table on the connection passed in, and closes the statement even if
 * stepping it fails.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class DeleteAllBets : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM `bet`"
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
