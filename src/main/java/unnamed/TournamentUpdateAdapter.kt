/*
 * Its SQL updates every `tournament` column of the row with the entity's id, and it serves as the
 * update half of the tournament upsert.
 */
package unnamed

class TournamentUpdateAdapter : EntityDeletionAdapter<TournamentEntity>() {
    override fun bindValue(statement: SqliteStatement, entity: TournamentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.logoUrl)
        statement.bindText(4, entity.country)
        statement.bindLong(5, entity.stageId)
        if (entity.season == null) { statement.bindNull(6) } else { statement.bindText(6,
            entity.season) }
        // Position 7 fills the WHERE clause with the same id that position 1 sets, so the key
        // stays the same.
        statement.bindLong(7, entity.id)
    }

    override fun getSql(): String =
        "UPDATE `tournament` SET `id` = ?,`name` = ?,`logo_url` = ?,`country` = ?,`stage_id` = ?,`season` = ? WHERE `id` = ?"
}
