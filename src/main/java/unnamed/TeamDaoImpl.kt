package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

class TeamDaoImpl(val database: RoomDatabase) : TeamDao {
    /**
     * Pairs an insert statement with an update statement over the same five team columns.
     */
    val upsertionAdapter = UpsertAdapter<TeamEntity2>(
        insertEntityAdapter = TeamInsertAdapter(3),
        updateEntityAdapter = TeamUpdateAdapter()
    )

    override suspend fun updateTeamNames(id: Long, name: String, shortName: String?) {
        // Runs on a write connection inside a transaction.
        SearchCountryController.performSuspending(database, UpdateTeamNamesBlock(name, shortName, id), isReadOnly = false, inTransaction = true)
    }

    override suspend fun deleteTeamById(id: Long): Any? {
        return SearchCountryController.performSuspending(database, TeamByIdBlock(id), isReadOnly = true, inTransaction = false)
    }

    override suspend fun upsertTeam(entity: TeamEntity2) {
        SearchCountryController.performSuspending(database, UpsertTeamBlock(this, entity), isReadOnly = false, inTransaction = true)
    }

    class TeamUpdateAdapter : UpdateAdapter<TeamEntity2>() {
        override fun createQuery() =
            "UPDATE `team` SET `id` = ?,`name` = ?,`short_name` = ?,`flag_url` = ?,`country` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val shortName = entity.shortName
            // Null optional fields are bound as SQL NULL, since bindText takes only non-null
            // strings.
            if (shortName == null) statement.bindNull(3) else statement.bindText(3, shortName)
            val flagUrl = entity.flagUrl
            if (flagUrl == null) statement.bindNull(4) else statement.bindText(4, flagUrl)
            val country = entity.country
            if (country == null) statement.bindNull(5) else statement.bindText(5, country)
            // The WHERE id gets the same value as the SET id, so this update never moves a row to
            // another key.
            statement.bindLong(6, entity.id)
        }
    }

    class TeamInsertAdapter(capacity: Int) : InsertAdapter<TeamEntity2>(capacity) {
        override fun createQuery() =
            "INSERT INTO `team` (`id`,`name`,`short_name`,`flag_url`,`country`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val shortName = entity.shortName
            // Each null optional field stores NULL rather than an empty string.
            if (shortName == null) statement.bindNull(3) else statement.bindText(3, shortName)
            val flagUrl = entity.flagUrl
            if (flagUrl == null) statement.bindNull(4) else statement.bindText(4, flagUrl)
            val country = entity.country
            if (country == null) statement.bindNull(5) else statement.bindText(5, country)
        }
    }
}
