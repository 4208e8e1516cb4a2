/*
 * Supplies the INSERT statement for MatchPollEntity rows; bind fills the six placeholders in the
 * same order as the column list.
 */
package unnamed

class MatchPollInsertAdapter(
    capacity: Int
) : BaseInsertAdapter<MatchPollEntity>(capacity) {

    override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so an entity with id 0 leaves the choice of id to the
        // database.
        return "INSERT INTO `match_poll` (`id`,`match_id`,`rule_id`,`votes`,`closed`,`title`) VALUES (nullif(?, 0),?,?,?,?,?)"
    }

    override fun bind(
        statement: DbStatement,
        entity: MatchPollEntity
    ) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.matchId)
        statement.bindLong(3, entity.ruleId)
        statement.bindLong(4, entity.votes)
        statement.bindLong(5, if (entity.closed) 1L else 0L)

        val title = entity.title
        if (title == null) {
            statement.bindNull(6)
            return
        }

        statement.bindText(6, title)
    }
}
