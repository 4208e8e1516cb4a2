/*
 * Reads and writes matches, teams, tournaments and match stats through one Room database. Each
 * suspend write puts its arguments in a work object that performSuspending runs, and batch writes
 * use performInTransactionSuspending instead. Each observe method returns a Flow that runs its
 * query again when a listed table changes. The adapter fields bind entity fields to positional
 * INSERT and UPDATE statements, and match status is stored as text. Related rows are loaded in
 * bulk: a LongSparseArray is filled with the wanted ids, a __fetchRelationship method answers them
 * with an IN query, and teamsOf and detailsOf join the results back onto the matches.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityUpsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.SQLiteConnection

import androidx.collection.LongSparseArray

import androidx.room.RoomDatabase

import com.opera.android.apexfootball.oscore.data.db.model.MatchStatus

import kotlinx.coroutines.flow.Flow

/**
 * Database access for matches, their teams, tournaments and stats. Writes hand a work object and
 * __db to Room's performSuspending, and observers return Flows built from a query plus a list of
 * table names.
 */
class MatchDaoImpl(
    __db: RoomDatabase,
) : MatchDao {
    /**
     * Every operation below runs against this one database, and most work objects are also given
     * this DAO so they can reach the adapters.
     */
    val __db: RoomDatabase = __db
    /**
     * Its SQL is INSERT OR REPLACE, so a stat whose key already exists overwrites the stored row
     * instead of failing.
     */
    val oscoreMatchStatUpsertAdapter: OscoreMatchStatUpsertAdapter = OscoreMatchStatUpsertAdapter(3)
    /**
     * Room's upsert adapter runs the plain INSERT first and, when the row already exists, falls
     * back to the UPDATE that TeamUpdateAdapter binds.
     */
    val teamUpsertAdapter: EntityUpsertAdapter<TeamEntity2> = EntityUpsertAdapter<TeamEntity2>(TeamInsertAdapter(
        3), TeamUpdateAdapter())
    /**
     * Tournaments use the same insert-then-update pairing, with rows matched on `id`.
     */
    val tournamentUpsertAdapter: EntityUpsertAdapter<TournamentEntity> =
        EntityUpsertAdapter<TournamentEntity>(TournamentInsertAdapter(3), TournamentUpdateAdapter())
    /**
     * There are two anonymous adapters. The first binds the 23 INSERT columns. The second binds
     * the same 23 and then the id again for the UPDATE's WHERE clause. Bind positions must follow
     * the column order of each SQL string.
     */
    val matchUpsertAdapter: EntityUpsertAdapter<MatchEntity> = EntityUpsertAdapter<MatchEntity>(object :
        EntityInsertionAdapter<MatchEntity>(3) {
        override fun bind(statement: SqliteStatement, entity: MatchEntity) {
            // Positions are 1-based and follow the column list in createQuery, so adding a column
            // means renumbering every bind after it.
            statement.bindLong(1, entity.id)
            statement.bindLong(2,
                if (entity.liveDetails) { 1L } else { 0L })
            statement.bindText(3, entity.name)
            if (entity.finishType == null) { statement.bindNull(4) } else { statement.bindText(4,
                entity.finishType) }
            if (entity.venueName == null) { statement.bindNull(5) } else { statement.bindText(5,
                entity.venueName) }
            // Nullable numbers bind NULL rather than a default, so an unknown spectator count
            // reads back as null, not 0.
            if (entity.venueSpectators == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, entity.venueSpectators.toLong())
            }
            if (entity.refereeName == null) { statement.bindNull(7) } else { statement.bindText(7,
                entity.refereeName) }
            statement.bindLong(8, entity.homeTeamId)
            if (entity.homeScore == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, entity.homeScore.toLong())
            }
            if (entity.homeScorePenalties == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, entity.homeScorePenalties.toLong())
            }
            if (entity.homeAggregateScore == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, entity.homeAggregateScore.toLong())
            }
            statement.bindLong(12, entity.awayTeamId)
            if (entity.awayScore == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, entity.awayScore.toLong())
            }
            if (entity.awayScorePenalties == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, entity.awayScorePenalties.toLong())
            }
            if (entity.awayAggregateScore == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, entity.awayAggregateScore.toLong())
            }
            if (entity.winnerTeamId == null) { statement.bindNull(16) } else { statement.bindLong(16,
                entity.winnerTeamId) }
            // Status is stored by name; for example MatchStatus.Finished is stored as "Finished".
            // stringToStatus must accept the same text, or reading the row throws.
            statement.bindText(17, statusToString(entity.status))
            statement.bindText(18, entity.statusDescription)
            statement.bindText(19, entity.statusDescriptionEn)
            statement.bindLong(20, entity.tournamentId)
            statement.bindLong(21, entity.plannedStartTimestamp)
            statement.bindLong(22, entity.currentMinutes)
            if (entity.currentExtendedTime == null) {
                statement.bindNull(23)
            } else {
                statement.bindLong(23, entity.currentExtendedTime.toLong())
            }
        }

        override fun createQuery(): String =
            "INSERT INTO `match` (`id`,`live_details`,`name`,`finish_type`,`venue_name`,`venue_spectators`,`referee_name`,`home_team_id`,`home_score`,`home_score_penalties`,`home_aggregate_score`,`away_team_id`,`away_score`,`away_score_penalties`,`away_aggregate_score`,`winner_team_id`,`status`,`status_description`,`status_description_en`,`tournament_id`,`planned_start_timestamp`,`current_minutes`,`current_extended_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }, object : EntityDeletionAdapter<MatchEntity>() {
        // Positions 1 to 23 are bound exactly as the INSERT binds them.
        override fun bindValue(statement: SqliteStatement, entity: MatchEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, if (entity.liveDetails) 1L else 0L)
            statement.bindText(3, entity.name)
            if (entity.finishType == null) { statement.bindNull(4) } else { statement.bindText(4,
                entity.finishType) }
            if (entity.venueName == null) { statement.bindNull(5) } else { statement.bindText(5,
                entity.venueName) }
            if (entity.venueSpectators == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, entity.venueSpectators.toLong())
            }
            if (entity.refereeName == null) { statement.bindNull(7) } else { statement.bindText(7,
                entity.refereeName) }
            statement.bindLong(8, entity.homeTeamId)
            if (entity.homeScore == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, entity.homeScore.toLong())
            }
            if (entity.homeScorePenalties == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, entity.homeScorePenalties.toLong())
            }
            if (entity.homeAggregateScore == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, entity.homeAggregateScore.toLong())
            }
            statement.bindLong(12, entity.awayTeamId)
            if (entity.awayScore == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, entity.awayScore.toLong())
            }
            if (entity.awayScorePenalties == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, entity.awayScorePenalties.toLong())
            }
            if (entity.awayAggregateScore == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, entity.awayAggregateScore.toLong())
            }
            if (entity.winnerTeamId == null) { statement.bindNull(16) } else { statement.bindLong(16,
                entity.winnerTeamId) }
            statement.bindText(17, statusToString(entity.status))
            statement.bindText(18, entity.statusDescription)
            statement.bindText(19, entity.statusDescriptionEn)
            statement.bindLong(20, entity.tournamentId)
            statement.bindLong(21, entity.plannedStartTimestamp)
            statement.bindLong(22, entity.currentMinutes)
            if (entity.currentExtendedTime == null) {
                statement.bindNull(23)
            } else {
                statement.bindLong(23, entity.currentExtendedTime.toLong())
            }
            // Position 24 is the WHERE `id` = ?, and position 1 sets `id` to the same value, so
            // the row keeps its key.
            statement.bindLong(24, entity.id)
        }

        override fun getSql(): String =
            "UPDATE `match` SET `id` = ?,`live_details` = ?,`name` = ?,`finish_type` = ?,`venue_name` = ?,`venue_spectators` = ?,`referee_name` = ?,`home_team_id` = ?,`home_score` = ?,`home_score_penalties` = ?,`home_aggregate_score` = ?,`away_team_id` = ?,`away_score` = ?,`away_score_penalties` = ?,`away_aggregate_score` = ?,`winner_team_id` = ?,`status` = ?,`status_description` = ?,`status_description_en` = ?,`tournament_id` = ?,`planned_start_timestamp` = ?,`current_minutes` = ?,`current_extended_time` = ? WHERE `id` = ?"
    })

    override suspend fun upsertMatch(
        id: Long,
        liveDetails: Boolean,
        name: String,
        finishType: String?,
        homeTeamId: Long,
        homeScore: Int?,
        homeScorePenalties: Int?,
        homeAggregateScore: Int?,
        awayTeamId: Long,
        awayScore: Int?,
        awayScorePenalties: Int?,
        awayAggregateScore: Int?,
        winnerTeamId: Long?,
        status: MatchStatus,
        statusDescription: String,
        statusDescriptionEn: String,
        tournamentId: Long,
        plannedStartTimestamp: Long,
        currentMinutes: Long,
        currentExtendedTime: Long?
    ) {
        // These flags mark a write that runs inside a transaction, which is the reverse of the
        // read flags getMatch passes.
        performSuspending(__db, false, true,
            UpsertMatchWork(liveDetails,
                name,
                finishType,
                homeTeamId,
                homeScore,
                homeScorePenalties,
                homeAggregateScore,
                awayTeamId,
                awayScore,
                awayScorePenalties,
                awayAggregateScore,
                winnerTeamId,
                this,
                status,
                statusDescription,
                statusDescriptionEn,
                tournamentId,
                plannedStartTimestamp,
                currentMinutes,
                currentExtendedTime,
                id))
    }

    override fun observeMatchWithStats(id: Long): Flow<MatchWithStats?> {
        // The Flow runs again when any of these tables changes. team and oscoreMatchStat are
        // listed because the result carries teams and stats, and leaving one out would stop
        // changes there from reaching observers.
        val _observedTableNames: Array<String> = arrayOf("team", "oscoreMatchStat", "match")
        return createFlow(__db, true, _observedTableNames, ObserveMatchWithStatsQuery(id, this))
    }

    override suspend fun updateMatchName(
        id: Long,
        name: String,
        finishType: String?
    ) {
        performSuspending(__db, false, true, UpdateMatchNameWork(name, finishType, id))
    }

    override fun observeTournamentMatches(limit: Int, tournamentId: Long): Flow<List<MatchDetails>> {
        // tournament is listed because each MatchDetails can carry its tournament.
        val _observedTableNames: Array<String> = arrayOf("team", "tournament", "match")
        return createFlow(__db, true, _observedTableNames,
            ObserveTournamentMatchesQuery(tournamentId, limit, this))
    }

    override suspend fun upsertMatches(matches: List<MatchEntity>) {
        // The whole batch runs in one transaction, so if one match fails, none of the batch is
        // kept.
        performInTransactionSuspending(__db, UpsertMatchesWork(this, matches))
    }

    override suspend fun replaceMatch(match: MatchEntity) {
        performSuspending(__db, false, true, ReplaceMatchWork(0, this, match))
    }

    override suspend fun replaceMatchesForTournament(id: Long, matches: ArrayList<MatchEntity>):
            Unit = performInTransactionSuspending(__db,
        ReplaceMatchStatisticsContinuation(this, id, matches))

    override suspend fun deleteMatch(id: Long) {
        performSuspending(__db, false, true, DeleteMatchWork(id, 0))
    }

    override fun observeMatchByTournament(
        id: Long,
        tournamentId: Long,
    ): Flow<MatchDetails?> {
        val _observedTableNames: Array<String> = arrayOf("team", "tournament", "match")
        return createFlow(__db, true, _observedTableNames,
            ObserveMatchByTournamentQuery(id, tournamentId, this))
    }

    /**
     * This read runs read-only and outside a transaction, which is the reverse of the write flags.
     */
    override suspend fun getMatch(id: Long): MatchEntity? =
        performSuspending(__db, true, false, GetMatchQuery(id, this))

    /** The teams of the matches, by id. */
    fun teamsOf(connection: SQLiteConnection, matches: List<MatchEntity>): LongSparseArray<TeamEntity2?> {
        // Each id is added as a key with a null value, and an id shared by several matches is
        // stored only once. For example, matches 5 vs 7 and 7 vs 9 give the keys 5, 7 and 9, so
        // one IN query with three placeholders is run.
        val teams = LongSparseArray<TeamEntity2?>()
        for (match in matches) {
            teams.put(match.homeTeamId, null)
            teams.put(match.awayTeamId, null)
        }
        // This fills in every team it finds, and ids that have no `team` row keep null.
        __fetchRelationshipTeam(connection, teams)
        return teams
    }

    /** Each match with its teams and tournament. */
    fun detailsOf(connection: SQLiteConnection, matches: List<MatchEntity>): List<MatchDetails> {
        val teams = teamsOf(connection, matches)
        // Tournament ids are gathered the same way, so each distinct tournament is fetched once.
        val tournaments = LongSparseArray<TournamentEntity?>()
        for (match in matches) tournaments.put(match.tournamentId, null)
        __fetchRelationshipTournament(connection, tournaments)
        // A team or tournament missing from its table appears as null in MatchDetails. An empty
        // match list leaves both maps empty, so no query runs and the result is empty.
        return matches.map { MatchDetails(it, teams.get(it.homeTeamId), teams.get(it.awayTeamId), tournaments.get(it.tournamentId)) }
    }

    override suspend fun insertStats(stats: ArrayList<MatchStat>): Unit =
        performSuspending(__db, false, true, InsertStatsWork(1, this, stats))

    override fun observeTournament(tournamentId: Long): Flow<TournamentWithMatches?> {
        val _observedTableNames: Array<String> = arrayOf("team", "tournament", "match")
        return createFlow(__db, true, _observedTableNames, ObserveTournamentQuery(tournamentId, this))
    }

    override suspend fun getMatchById(id: Long): MatchEntity? =
        performSuspending(__db, true, false,
            GetMatchByIdQuery(id, 0))

    override suspend fun saveSchedule(schedule: ScheduleData) {
        performInTransactionSuspending(__db, SaveScheduleWork(this, schedule))
    }

    override suspend fun upsertTournament(tournament: TournamentEntity) {
        performSuspending(__db, false, true, UpsertTournamentWork(this, tournament))
    }

    override suspend fun upsertTeam(team: TeamEntity2) {
        performSuspending(__db, false, true, UpsertTeamWork(0, this, team))
    }

    override suspend fun upsertTeams(teams: TeamsUpdate) {
        performInTransactionSuspending(__db, UpsertTeamsWork(this, teams))
    }

    /**
     * Appends the `oscoreMatchStat` rows of every key in _map to that key's list. The caller must
     * put a non-null list under each match id first; a key holding null is still queried, but its
     * rows are dropped.
     */
    fun __fetchRelationshipOscoreMatchStat(
        _connection: SQLiteConnection,
        `_map`: LongSparseArray<MutableList<MatchStat>?>,
    ) {
        if (`_map`.isEmpty()) {
            return
        }
        // Too many keys for one statement: fetch them in chunks instead
        if (`_map`.size() > 999) {
            // The true flag tells the helper that the values are lists; the team and tournament
            // fetchers pass false because they hold single values.
            recursiveFetchLongSparseArray(`_map`, true) { __fetchRelationshipOscoreMatchStat(_connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `matchId`,`type`,`typeDescription`,`typeDescriptionEn`,`id`,`homeTeam_value`,`homeTeam_text`,`awayTeam_value`,`awayTeam_text` FROM `oscoreMatchStat` WHERE `matchId` IN (")
        val _inputSize: Int = `_map`.size()
        // One placeholder is added per key, so three keys make the SQL end in IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqliteStatement = _connection.prepare(_sql)
        // Keys are bound in index order, so the key at index i fills parameter i+1, and the count
        // matches the placeholders exactly.
        var _argIndex: Int = 1
        var _i: Int = 0
        while (true) {
            val _index: Int = _inputSize - 1
            if (_i > _index) {
                break
            }
            val `_item`: Long = `_map`.keyAt(_i)
            _stmt.bindLong(_argIndex, `_item`)
            _argIndex++
            _i++
        }
        try {
            val matchIdIndex: Int = Preconditions3.getColumnIndex(_stmt, "matchId")
            // Returning here still runs the finally block, so the statement is closed.
            if (matchIdIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(matchIdIndex)
                // A row whose match id maps to no list is skipped.
                val _element: MutableList<MatchStat>? = `_map`.get(_key)
                if (_element != null) {
                    val _tmpMatchId: Long = _stmt.getLong(0)
                    val _tmpType: String = _stmt.getText(1)
                    val _tmpTypeDescription: String = _stmt.getText(2)
                    val _tmpTypeDescriptionEn: String = _stmt.getText(3)
                    // A team's value is nullable and its text is not, which matches how
                    // OscoreMatchStatUpsertAdapter binds them.
                    val _tmpHomeTeam_value: Double? = if (_stmt.isNull(5)) { null } else { _stmt.getDouble(5) }
                    val _tmpHomeTeam_text: String = _stmt.getText(6)
                    val _tmpHomeTeam: MatchStat.TeamStat = MatchStat.TeamStat(value = _tmpHomeTeam_value,
                        text = _tmpHomeTeam_text)
                    val _tmpAwayTeam_value: Double? = if (_stmt.isNull(7)) { null } else { _stmt.getDouble(7) }
                    val _tmpAwayTeam_text: String = _stmt.getText(8)
                    val _tmpAwayTeam: MatchStat.TeamStat = MatchStat.TeamStat(value = _tmpAwayTeam_value,
                        text = _tmpAwayTeam_text)
                    val _item_1: MatchStat = MatchStat(matchId = _tmpMatchId,
                        type = _tmpType,
                        typeDescription = _tmpTypeDescription,
                        typeDescriptionEn = _tmpTypeDescriptionEn,
                        homeTeam = _tmpHomeTeam,
                        awayTeam = _tmpAwayTeam)
                    // Column 4 is `id`, and its value goes into cachedTime, mirroring the adapter
                    // that binds cachedTime into `id`.
                    _item_1.cachedTime = _stmt.getLong(4)
                    _element.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each key's null placeholder in _map with its `team` row. Keys with no matching row
     * stay null. teamsOf calls this method.
     */
    fun __fetchRelationshipTeam(
        _connection: SQLiteConnection,
        `_map`: LongSparseArray<TeamEntity2?>,
    ) {
        if (`_map`.isEmpty()) {
            return
        }
        // Too many keys for one statement: fetch them in chunks instead
        if (`_map`.size() > 999) {
            recursiveFetchLongSparseArray(`_map`, false) { __fetchRelationshipTeam(_connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `id`,`name`,`short_name`,`flag_url`,`country` FROM `team` WHERE `id` IN (")
        val _inputSize: Int = `_map`.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqliteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        var _i: Int = 0
        while (true) {
            val _index: Int = _inputSize - 1
            if (_i > _index) {
                break
            }
            val `_item`: Long = `_map`.keyAt(_i)
            _stmt.bindLong(_argIndex, `_item`)
            _argIndex++
            _i++
        }
        try {
            val idIndex: Int = Preconditions3.getColumnIndex(_stmt, "id")
            if (idIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(idIndex)
                // containsKey is used rather than get because every wanted value is still null at
                // this point.
                if (`_map`.containsKey(_key)) {
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpName: String = _stmt.getText(1)
                    // short_name, flag_url and country may be NULL, while name is read as
                    // non-null.
                    val _tmpShortName: String? = if (_stmt.isNull(2)) { null } else { _stmt.getText(2) }
                    val _tmpFlagUrl: String? = if (_stmt.isNull(3)) { null } else { _stmt.getText(3) }
                    val _tmpCountry: String? = if (_stmt.isNull(4)) { null } else { _stmt.getText(4) }
                    val _item_1: TeamEntity2 = TeamEntity2(id = _tmpId,
                        name = _tmpName,
                        shortName = _tmpShortName,
                        flagUrl = _tmpFlagUrl,
                        country = _tmpCountry)
                    // The map is filled in place, and the caller reads the same map afterwards.
                    `_map`.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Does the same as the team fetch, but for `tournament` rows; detailsOf calls it.
     */
    fun __fetchRelationshipTournament(
        _connection: SQLiteConnection,
        `_map`: LongSparseArray<TournamentEntity?>,
    ) {
        if (`_map`.isEmpty()) {
            return
        }
        // Too many keys for one statement: fetch them in chunks instead
        if (`_map`.size() > 999) {
            recursiveFetchLongSparseArray(`_map`, false) { __fetchRelationshipTournament(_connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `id`,`name`,`logo_url`,`country`,`stage_id`,`season` FROM `tournament` WHERE `id` IN (")
        val _inputSize: Int = `_map`.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqliteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        var _i: Int = 0
        while (true) {
            val _index: Int = _inputSize - 1
            if (_i > _index) {
                break
            }
            val `_item`: Long = `_map`.keyAt(_i)
            _stmt.bindLong(_argIndex, `_item`)
            _argIndex++
            _i++
        }
        try {
            val idIndex: Int = Preconditions3.getColumnIndex(_stmt, "id")
            if (idIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(idIndex)
                if (`_map`.containsKey(_key)) {
                    val _tmpId: Long = _stmt.getLong(0)
                    val _tmpName: String = _stmt.getText(1)
                    val _tmpLogoUrl: String = _stmt.getText(2)
                    val _tmpCountry: String = _stmt.getText(3)
                    val _tmpStageId: Long = _stmt.getLong(4)
                    // Only season is read as nullable; the other columns are read as non-null
                    // values.
                    val _tmpSeason: String? = if (_stmt.isNull(5)) { null } else { _stmt.getText(5) }
                    val _item_1: TournamentEntity = TournamentEntity(id = _tmpId,
                        name = _tmpName,
                        logoUrl = _tmpLogoUrl,
                        country = _tmpCountry,
                        stageId = _tmpStageId,
                        season = _tmpSeason)
                    `_map`.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /** The `match` row with this id, or null. */
        @JvmStatic
        fun readMatch(connection: SQLiteConnection, id: Long): MatchEntity? =
            readMatches(connection, "SELECT * FROM `match` WHERE `id` = ?", id).firstOrNull()

        /** The `match` rows the query selects, its arguments bound in order. */
        @JvmStatic
        fun readMatches(connection: SQLiteConnection, sql: String, vararg args: Long): List<MatchEntity> =
            connection.prepare(sql).use { st ->
                args.forEachIndexed { i, arg -> st.bindLong(i + 1, arg) }
                // use closes the statement after the last row, and also when a bind or step
                // throws.
                val rows = ArrayList<MatchEntity>()
                while (st.step()) rows.add(matchAt(st))
                rows
            }

        /** The `match` row at the statement's current step. */
        @JvmStatic
        fun matchAt(st: androidx.sqlite.SQLiteStatement): MatchEntity {
                // Columns are found by name, so the SELECT may list them in any order; a missing
                // column throws instead of reading the wrong index.
                fun col(name: String) = getColumnIndexOrThrow(st, name)
                fun text(name: String) = col(name).let { if (st.isNull(it)) null else st.getText(it) }
                fun long(name: String) = col(name).let { if (st.isNull(it)) null else st.getLong(it) }
                // Integer columns are read as Long and narrowed with toInt, and NULL stays null.
                fun int(name: String) = long(name)?.toInt()
                // Required fields are read directly, while text(), long() and int() return null
                // for NULL columns.
                return MatchEntity(st.getLong(col("id")), st.getLong(col("live_details")) != 0L, st.getText(col("name")),
                    text("finish_type"), text("venue_name"), int("venue_spectators"), text("referee_name"),
                    st.getLong(col("home_team_id")), int("home_score"), int("home_score_penalties"), int("home_aggregate_score"),
                    st.getLong(col("away_team_id")), int("away_score"), int("away_score_penalties"), int("away_aggregate_score"),
                    long("winner_team_id"), stringToStatus(st.getText(col("status"))), st.getText(col("status_description")),
                    st.getText(col("status_description_en")), st.getLong(col("tournament_id")),
                    st.getLong(col("planned_start_timestamp")), st.getLong(col("current_minutes")), long("current_extended_time"))
            }

        /**
         * As a when expression over the statuses, this must cover every case, so a new MatchStatus
         * value will not compile until it gets a branch here. stringToStatus also needs the
         * matching branch, or rows holding the new value throw when read.
         */
        @JvmStatic
        fun statusToString(p: MatchStatus): String = when(p) {
                MatchStatus.NotStarted -> "NotStarted"
                MatchStatus.InProgress -> "InProgress"
                MatchStatus.Finished -> "Finished"
                MatchStatus.Cancelled -> "Cancelled"
                MatchStatus.Interrupted -> "Interrupted"
                MatchStatus.Deleted -> "Deleted"
            }

        /**
         * This is the inverse of statusToString. Any other text, including a different letter
         * case, throws IllegalArgumentException and aborts the read.
         */
        @JvmStatic
        fun stringToStatus(p: String): MatchStatus = when(p) {
                "NotStarted" -> MatchStatus.NotStarted
                "InProgress" -> MatchStatus.InProgress
                "Finished" -> MatchStatus.Finished
                "Cancelled" -> MatchStatus.Cancelled
                "Interrupted" -> MatchStatus.Interrupted
                "Deleted" -> MatchStatus.Deleted
                else -> throw IllegalArgumentException(("Can't convert value to enum, unknown " +
                        "value: " + p))
            }
    }
}
