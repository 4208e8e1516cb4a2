package unnamed

class DaoQueryRunner(
  val dao: MatchDaoImpl,
  val entity: TournamentEntity,
) : Function1<DbConnection, Unit> {
  /**
   * An upsert updates an existing tournament instead of inserting a duplicate.
   */
  override fun invoke(_connection: DbConnection) {
    dao.__upsertAdapterOfTournamentEntity.upsert(_connection, entity)
  }
}
