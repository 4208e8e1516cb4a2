/*
 * Gives Room access to the team table. Each method runs its SQL through performSuspending, passing
 * read-only and transaction flags, and binds or reads the five columns id, name, short_name,
 * flag_url and country. Upserts go through an EntityUpsertAdapter that pairs an insert adapter
 * with an update adapter matched on id. A null entity value is bound with bindNull, and an SQL
 * NULL column is read back as null.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class TeamDaoImpl(val database: RoomDatabase) : TeamDao {
    /**
     * Upsert tries the insert first and runs the update adapter when the insert fails on a unique
     * constraint.
     */
    val upsertionAdapter = EntityUpsertAdapter<TeamEntity2>(TeamInsertAdapter(3), TeamUpdateAdapter())
    val __insertAdapterOfTeamEntity2 = TeamInsertAdapter(3)

    /**
     * Runs as a write inside a transaction and changes only the two name columns; a null shortName
     * stores NULL in short_name. If no row has this id, nothing is updated and no error is raised.
     */
    override suspend fun updateTeamNames(id: Long, name: String, shortName: String?) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE `team` SET `name` = ?, `short_name` = ? WHERE `id` = ?").use { statement ->
                statement.bindText(1, name)
                if (shortName == null) statement.bindNull(2) else statement.bindText(2, shortName)
                statement.bindLong(3, id)
                statement.step()
            }
        }
    }

    override suspend fun deleteTeamById(id: Long): Any? {
        // A read-only lookup (the team row with this id, or null), as its block and flags say.
        return performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM `team` WHERE `id` = ?").use { statement ->
                statement.bindLong(1, id)
                // No row gives null. Otherwise each column is found by name, so column order in
                // the result does not matter, and a missing column makes getColumnIndexOrThrow
                // throw.
                if (!statement.step()) null else TeamEntity2(
                    statement.getLong(getColumnIndexOrThrow(statement, "id")),
                    statement.getText(getColumnIndexOrThrow(statement, "name")),
                    getColumnIndexOrThrow(statement, "short_name").let { if (statement.isNull(it)) null else statement.getText(it) },
                    getColumnIndexOrThrow(statement, "flag_url").let { if (statement.isNull(it)) null else statement.getText(it) },
                    getColumnIndexOrThrow(statement, "country").let { if (statement.isNull(it)) null else statement.getText(it) },
                )
            }
        }
    }

    /**
     * Runs as a write inside a transaction, so the insert and any update it falls back to happen
     * together.
     */
    override suspend fun upsertTeam(entity: TeamEntity2) {
        performSuspending(database, false, true) { connection -> upsertionAdapter.upsert(connection, entity) }
    }

    /**
     * Sets every column, id included, from the entity and matches the row by that same id, so id
     * is bound twice, at 1 and at 6.
     */
    class TeamUpdateAdapter : EntityDeleteOrUpdateAdapter<TeamEntity2>() {
        override fun createQuery() =
            "UPDATE `team` SET `id` = ?,`name` = ?,`short_name` = ?,`flag_url` = ?,`country` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val shortName = entity.shortName
            if (shortName == null) statement.bindNull(3) else statement.bindText(3, shortName)
            val flagUrl = entity.flagUrl
            if (flagUrl == null) statement.bindNull(4) else statement.bindText(4, flagUrl)
            val country = entity.country
            if (country == null) statement.bindNull(5) else statement.bindText(5, country)
            statement.bindLong(6, entity.id)
        }
    }

    class TeamInsertAdapter(capacity: Int) : EntityInsertAdapter<TeamEntity2>() {
        override fun createQuery() =
            "INSERT INTO `team` (`id`,`name`,`short_name`,`flag_url`,`country`) VALUES (?,?,?,?,?)"

        /**
         * Binds the five values in the column order of the INSERT; each of the three nullable
         * fields binds NULL when it is absent.
         */
        override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val shortName = entity.shortName
            if (shortName == null) statement.bindNull(3) else statement.bindText(3, shortName)
            val flagUrl = entity.flagUrl
            if (flagUrl == null) statement.bindNull(4) else statement.bindText(4, flagUrl)
            val country = entity.country
            if (country == null) statement.bindNull(5) else statement.bindText(5, country)
        }
    }
}
