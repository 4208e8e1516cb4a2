/*
 * Binds a tournament's six columns for the plain INSERT that the tournament upsert tries first;
 * only season may be NULL.
 */
package unnamed

class TournamentInsertAdapter(
    arity: Int,
) : EntityInsertionAdapter<TournamentEntity>(arity) {
    override fun bind(statement: SqliteStatement, entity: TournamentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.logoUrl)
        statement.bindText(4, entity.country)
        statement.bindLong(5, entity.stageId)
        if (entity.season == null) { statement.bindNull(6) } else { statement.bindText(6,
            entity.season) }
    }

    override fun createQuery(): String =
        "INSERT INTO `tournament` (`id`,`name`,`logo_url`,`country`,`stage_id`,`season`) VALUES (?,?,?,?,?,?)"
}
