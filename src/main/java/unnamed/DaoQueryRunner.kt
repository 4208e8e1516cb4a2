/*
 * Upserts one tournament entity on whatever connection it is handed, through the DAO's tournament
 * upsert adapter.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class DaoQueryRunner(
  val dao: MatchDaoImpl,
  val entity: TournamentEntity,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    dao.tournamentUpsertAdapter.upsert(_connection, entity)
  }
}
