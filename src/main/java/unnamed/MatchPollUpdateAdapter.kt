/*
 * Supplies the UPDATE statement for MatchPollEntity rows and binds seven parameters: the six
 * columns, then the id again for the WHERE clause.
 */
package unnamed

class MatchPollUpdateAdapter : BaseUpdateAdapter<MatchPollEntity>() {

    override fun getSql(): String {
        return "UPDATE `match_poll` SET `id` = ?,`match_id` = ?,`rule_id` = ?,`votes` = ?,`closed` = ?,`title` = ? WHERE `id` = ?"
    }

    override fun bindValue(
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
        } else {
            statement.bindText(6, title)
        }

        // The row is matched by the entity's own id, so writing that id at parameter 1 leaves it
        // unchanged. If no row has this id, nothing is updated.
        statement.bindLong(7, entity.id)
    }
}
