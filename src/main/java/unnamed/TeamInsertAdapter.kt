/*
 * Binds a team's five columns, in the INSERT's column order, for the insert half of the team
 * upsert in MatchDaoImpl; only name is required.
 */
package unnamed

class TeamInsertAdapter(
    arity: Int,
) : EntityInsertionAdapter<TeamEntity2>(arity) {
    override fun bind(statement: SqliteStatement, entity: TeamEntity2) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        if (entity.shortName == null) { statement.bindNull(3) } else { statement.bindText(3,
            entity.shortName) }
        if (entity.flagUrl == null) { statement.bindNull(4) } else { statement.bindText(4,
            entity.flagUrl) }
        if (entity.country == null) { statement.bindNull(5) } else { statement.bindText(5,
            entity.country) }
    }

    /**
     * This is a plain INSERT, so an existing id makes it fail, and the upsert then runs the
     * UPDATE.
     */
    override fun createQuery(): String =
        "INSERT INTO `team` (`id`,`name`,`short_name`,`flag_url`,`country`) VALUES (?,?,?,?,?)"
}
