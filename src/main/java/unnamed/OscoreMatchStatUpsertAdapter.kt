/*
 * Binds a MatchStat into an INSERT OR REPLACE on `oscoreMatchStat`, so a stat whose key already
 * exists replaces the stored row.
 */
package unnamed

class OscoreMatchStatUpsertAdapter(
    arity: Int,
) : EntityInsertionAdapter<MatchStat>(arity) {
    override fun bind(statement: SqliteStatement, entity: MatchStat) {
        statement.bindLong(1, entity.matchId)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.typeDescription)
        statement.bindText(4, entity.typeDescriptionEn)
        statement.bindLong(5, entity.cachedTime)
        // A team value binds NULL when it is absent, while both texts are always bound.
        val homeTeamValue = entity.homeTeam.value
        if (homeTeamValue == null) { statement.bindNull(6) } else { statement.bindDouble(6, homeTeamValue) }
        statement.bindText(7, entity.homeTeam.text)
        val awayTeamValue = entity.awayTeam.value
        if (awayTeamValue == null) { statement.bindNull(8) } else { statement.bindDouble(8, awayTeamValue) }
        statement.bindText(9, entity.awayTeam.text)
    }

    /**
     * nullif(?, 0) stores a cachedTime of 0 as NULL in `id`, and any other value is stored as
     * given.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `oscoreMatchStat` (`matchId`,`type`,`typeDescription`,`typeDescriptionEn`,`id`,`homeTeam_value`,`homeTeam_text`,`awayTeam_value`,`awayTeam_text`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?)"
}
