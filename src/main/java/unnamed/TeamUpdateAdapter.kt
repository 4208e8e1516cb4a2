/*
 * Its SQL updates every `team` column of the row with the entity's id, and it serves as the update
 * half of the team upsert.
 */
package unnamed

class TeamUpdateAdapter : EntityDeletionAdapter<TeamEntity2>() {
    override fun bindValue(statement: SqliteStatement, entity: TeamEntity2) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        if (entity.shortName == null) { statement.bindNull(3) } else { statement.bindText(3,
            entity.shortName) }
        if (entity.flagUrl == null) { statement.bindNull(4) } else { statement.bindText(4,
            entity.flagUrl) }
        if (entity.country == null) { statement.bindNull(5) } else { statement.bindText(5,
            entity.country) }
        // The id is bound twice: position 1 sets it and position 6 selects the row, so the key
        // does not change.
        statement.bindLong(6, entity.id)
    }

    override fun getSql(): String =
        "UPDATE `team` SET `id` = ?,`name` = ?,`short_name` = ?,`flag_url` = ?,`country` = ? WHERE `id` = ?"
}
