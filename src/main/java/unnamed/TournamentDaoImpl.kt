/*
 * Implements TournamentDao on a Room database: each suspend method passes a callable object to
 * Room's performSuspending or performInTransactionSuspending, and several of these callables also
 * receive this DAO. The init block builds the statement adapters once, keeping the standing insert
 * adapter and a team upsert adapter in fields. observeStandings builds an IN query sized to the
 * team list and wraps it in a Flow. loadTeams and loadTournaments fill LongSparseArray maps keyed
 * by id, splitting large key sets into batches and running one SELECT per batch.
 */
package unnamed

import androidx.room.util.recursiveFetchLongSparseArray

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow

import androidx.collection.LongSparseArray

import androidx.room.RoomDatabase

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class TournamentDaoImpl(__db: RoomDatabase) : TournamentDao {
    val __db: RoomDatabase

    val __standingInsertAdapter: EntityInsertAdapter<TournamentStandingEntity>

    val __upsertAdapterOfTeamEntity: EntityUpsertAdapter<TeamEntity2>

    init {
        this.__db = __db
        this.__standingInsertAdapter =
            object : EntityInsertAdapter<TournamentStandingEntity>() {
                // Passing nullif(?, 0) for the id lets an entity with id 0 store NULL, so SQLite
                // assigns a fresh rowid instead of storing 0. OR ABORT makes any constraint
                // conflict throw and undo this statement.
                override fun createQuery(): String =
                    "INSERT OR ABORT INTO `tournament_standing` (`id`,`tournament_id`,`team_id`,`rank`,`played`,`wins`,`draws`,`defeats`,`goals_for`,`goals_against`,`points`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

                // Bind positions 1 to 11 must follow the column order in createQuery. Each Int
                // count is widened to Long because the statement binds only longs for integers.
                override fun bind(statement: SQLiteStatement, entity: TournamentStandingEntity) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.tournamentId)
                    statement.bindLong(3, entity.teamId)
                    statement.bindLong(4, entity.rank.toLong())
                    statement.bindLong(5, entity.played.toLong())
                    statement.bindLong(6, entity.wins.toLong())
                    statement.bindLong(7, entity.draws.toLong())
                    statement.bindLong(8, entity.defeats.toLong())
                    statement.bindLong(9, entity.goalsFor.toLong())
                    statement.bindLong(10, entity.goalsAgainst.toLong())
                    statement.bindLong(11, entity.points.toLong())
                }
            }
        // The tournament adapters are created but no query of this DAO uses them.
        val __tournamentInsertAdapter = object : EntityInsertAdapter<TournamentEntity>() {
            override fun createQuery(): String =
                "INSERT INTO `tournament` (`id`,`name`,`logo_url`,`country`,`stage_id`,`season`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: TournamentEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.logoUrl)
                statement.bindText(4, entity.country)
                statement.bindLong(5, entity.stageId)
                // season is the only nullable tournament column, so it is the only one that needs
                // bindNull. name, logoUrl and country are bound directly.
                if (entity.season == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.season!!)
                }
            }
        }
        val __tournamentUpdateAdapterOfTournamentEntity =
            object : EntityDeleteOrUpdateAdapter<TournamentEntity>() {
                override fun createQuery(): String =
                    "UPDATE `tournament` SET `id` = ?,`name` = ?,`logo_url` = ?,`country` = ?,`stage_id` = ?,`season` = ? WHERE `id` = ?"

                override fun bind(statement: SQLiteStatement, entity: TournamentEntity) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.name)
                    statement.bindText(3, entity.logoUrl)
                    statement.bindText(4, entity.country)
                    statement.bindLong(5, entity.stageId)
                    if (entity.season == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, entity.season!!)
                    }
                    // The id is bound twice: position 1 sets the column and position 7 selects the
                    // row to update.
                    statement.bindLong(7, entity.id)
                }
            }
        // This is a plain INSERT, so a duplicate id fails with a constraint error, and the upsert
        // adapter below depends on that failure.
        val __teamInsertAdapter = object : EntityInsertAdapter<TeamEntity2>() {
            override fun createQuery(): String =
                "INSERT INTO `team` (`id`,`name`,`short_name`,`flag_url`,`country`) VALUES (?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                // Each nullable team column is bound as NULL or as its text, and the null check is
                // repeated in the update adapter.
                if (entity.shortName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.shortName!!)
                }
                if (entity.flagUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.flagUrl!!)
                }
                if (entity.country == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.country!!)
                }
            }
        }
        val __teamUpdateAdapterOfTeamEntity = object : EntityDeleteOrUpdateAdapter<TeamEntity2>() {
            override fun createQuery(): String =
                "UPDATE `team` SET `id` = ?,`name` = ?,`short_name` = ?,`flag_url` = ?,`country` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: TeamEntity2) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                if (entity.shortName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.shortName!!)
                }
                if (entity.flagUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.flagUrl!!)
                }
                if (entity.country == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.country!!)
                }
                // Position 6 is the WHERE id, so a team is matched by its own id.
                statement.bindLong(6, entity.id)
            }
        }
        // Room's upsert adapter tries the insert first and runs the update when the insert hits a
        // unique constraint. For example, upserting team 7 when row 7 already exists updates name,
        // short_name, flag_url and country in place.
        this.__upsertAdapterOfTeamEntity = EntityUpsertAdapter(
            __teamInsertAdapter,
            __teamUpdateAdapterOfTeamEntity
        )
    }


    override suspend fun deleteByTournamentId(tournamentId: Long) {
        // The flags mean not read-only and in a transaction, so the callable's writes commit or
        // roll back together.
        performSuspending(
            __db,
            false,
            true,
            DeleteStandingsTransaction(tournamentId)
        )
    }

    override suspend fun updateById(id: Long, value: String, extraValue: String?) {
        performSuspending(
            __db,
            false,
            true,
            UpdateByIdCallable(value, extraValue, id)
        )
    }

    override suspend fun deleteTournament(tournamentId: Long): TournamentEntity? {
        // This call uses the read-only flag and no transaction, and it returns the loader's
        // result, which may be null.
        return performSuspending<TournamentEntity?>(
            __db, true, false, TournamentLoader(tournamentId)
        )
    }

    override suspend fun saveTournamentData(data: TournamentData) {
        // The whole callable runs in one transaction, so an exception partway through rolls back
        // every write it made.
        performInTransactionSuspending(__db, SaveTournamentDataCallable(this, data))
    }

    override fun observeStandings(
        tournamentId: Long,
        teamIds: List<Long>
    ): Flow<List<TournamentStandingWithRelations>> {
        val _stringBuilder = StringBuilder()
        // One placeholder is appended per team id. Three ids give "IN (?,?,?)", and an empty list
        // gives "IN ()", which SQLite accepts and which matches no rows.
        _stringBuilder.append("\n        SELECT * FROM tournament_standing\n        WHERE tournament_id = ? AND team_id IN (")
        appendPlaceholders(_stringBuilder, teamIds.size)
        val _sql = _stringBuilder.append(")").append("\n").append("        ORDER BY tournament_standing.rank").append("\n")
            .append("        ").toString()
        // Changes to any of these three tables make the flow query again, including tables other
        // than tournament_standing.
        val _tableNames = arrayOf("tournament", "team", "tournament_standing")
        // The true flag runs each emission's query in a transaction, so a query and any reads it
        // makes see one consistent state.
        return createFlow(
            __db,
            true,
            _tableNames,
            StandingsQueryCallable(_sql, tournamentId, teamIds, this)
        )
    }

    override suspend fun loadById(id: Long): Any? {
        // Runs read-only and outside a transaction.
        return performSuspending(__db, true, false, LoadByIdCallable(id))
    }

    override suspend fun deleteStandingsForTeams(tournamentId: Long, teamIds: List<Long?>) {
        // teamIds may hold nulls, and they are passed to the callable unchanged.
        performInTransactionSuspending(__db, DeleteStandingsCallable(this, tournamentId, teamIds))
    }

    override suspend fun upsertTeam(team: TeamEntity2) {
        // Runs the team upsert as a write inside a transaction.
        performSuspending(
            __db,
            false,
            true,
            UpsertTeamCallable(this, team)
        )
    }

    override suspend fun upsertTeams(teams: List<TeamEntity2>) {
        // The list is handled in one transaction, so a failing team undoes the teams written
        // before it.
        performSuspending(
            __db,
            false,
            true,
            UpsertTeamsCallable(this, teams)
        )
    }

    /**
     * Fills each key of _map with the matching team row, read on the caller's connection. Keys
     * with no row keep whatever value they held before.
     */
    fun loadTeams(
        _connection: SQLiteConnection,
        _map: LongSparseArray<TeamEntity2?>
    ) {
        // An empty map returns before any SQL runs, which avoids an "IN ()" query.
        if (_map.isEmpty()) {
            return
        }
        // SQLite limits bound parameters, so Room's helper splits the map into batches of at most
        // 999 keys, loads each batch through this method and copies the results back. For example,
        // 2500 keys run as 999, 999 and 502.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false
            ) { childMap: LongSparseArray<TeamEntity2?> ->
                this.loadTeams(
                    _connection, childMap
                )
                Unit
            }
            return
        }
        val _stringBuilder = StringBuilder("SELECT `id`,`name`,`short_name`,`flag_url`,`country` FROM `team` WHERE `id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The statement is prepared before the try, so a failure while preparing leaves nothing to
        // close.
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        // Key i of the map is bound to parameter i + 1, because SQLite parameters start at 1.
        for (_item in 0 until _map.size()) {
            val _item_1 = _map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _itemKeyIndex = Preconditions3.getColumnIndex(_stmt, "id")
            // If the id column cannot be found, the load stops and leaves the map unchanged.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey = _stmt.getLong(_itemKeyIndex)
                // Only rows whose id was requested are stored.
                if (_map.containsKey(_tmpKey)) {
                    // Columns are read by position, so these indexes must match the SELECT list
                    // above. Only the nullable columns are checked with isNull.
                    val _tmpParent: TeamEntity2? = TeamEntity2(
                        id = _stmt.getLong(0),
                        name = _stmt.getText(1),
                        shortName = if (_stmt.isNull(2)) null else _stmt.getText(2),
                        flagUrl = if (_stmt.isNull(3)) null else _stmt.getText(3),
                        country = if (_stmt.isNull(4)) null else _stmt.getText(4),
                    )
                    _map.put(_tmpKey, _tmpParent)
                }
            }
        } finally {
            // Closing in finally releases the statement even when a read throws or the method
            // returns early.
            _stmt.close()
        }
    }

    /**
     * Follows the same steps as loadTeams for the tournament table: empty maps return at once, and
     * more than 999 keys are split into batches.
     */
    fun loadTournaments(
        _connection: SQLiteConnection,
        _map: LongSparseArray<TournamentEntity?>
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map,
                false
            ) { childMap: LongSparseArray<TournamentEntity?> ->
                this.loadTournaments(
                    _connection, childMap
                )
                Unit
            }
            return
        }
        val _stringBuilder = StringBuilder("SELECT `id`,`name`,`logo_url`,`country`,`stage_id`,`season` FROM `tournament` WHERE `id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1
        for (_item in 0 until _map.size()) {
            val _item_1 = _map.keyAt(_item)
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
        }
        try {
            val _itemKeyIndex = Preconditions3.getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    // logo_url and country are read without a null check, so a NULL in those
                    // columns would not fit this entity. Only season becomes null.
                    val _tmpParent: TournamentEntity? = TournamentEntity(
                        id = _stmt.getLong(0),
                        name = _stmt.getText(1),
                        logoUrl = _stmt.getText(2),
                        country = _stmt.getText(3),
                        stageId = _stmt.getLong(4),
                        season = if (_stmt.isNull(5)) null else _stmt.getText(5),
                    )
                    _map.put(_tmpKey, _tmpParent)
                }
            }
        } finally {
            // The statement is closed in every case, including the early return when no id column
            // is found.
            _stmt.close()
        }
    }

    companion object {
        /** The tournament_standing row at the statement's current step, read by column name. */
        @JvmStatic
        fun readStanding(statement: SQLiteStatement): TournamentStandingEntity {
            // Each column is found by name, so a missing column throws. Counts are stored as longs
            // and cut to Int here, so values outside the Int range would wrap.
            fun int(name: String) = statement.getLong(getColumnIndexOrThrow(statement, name)).toInt()
            return TournamentStandingEntity(statement.getLong(getColumnIndexOrThrow(statement, "id")),
                statement.getLong(getColumnIndexOrThrow(statement, "tournament_id")),
                statement.getLong(getColumnIndexOrThrow(statement, "team_id")), int("rank"), int("played"), int("wins"),
                int("draws"), int("defeats"), int("goals_for"), int("goals_against"), int("points"))
        }
    }
}
