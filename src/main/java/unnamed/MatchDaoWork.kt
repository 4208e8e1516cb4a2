package unnamed

import androidx.collection.LongSparseArray
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.opera.android.apexfootball.oscore.data.db.model.MatchStatus

/*
 * The Room work of MatchDaoImpl, one class a statement: each runs on the connection Room hands it
 * (performSuspending, createFlow), or, for the writes of several rows, inside the transaction that
 * performInTransactionSuspending opens.
 */

/** Updates the row's match columns (the venue columns stay as they are); a match not stored yet is inserted. */
class UpsertMatchWork(
    val liveDetails: Boolean,
    val name: String,
    val finishType: String?,
    val homeTeamId: Long,
    val homeScore: Int?,
    val homeScorePenalties: Int?,
    val homeAggregateScore: Int?,
    val awayTeamId: Long,
    val awayScore: Int?,
    val awayScorePenalties: Int?,
    val awayAggregateScore: Int?,
    val winnerTeamId: Long?,
    val dao: MatchDaoImpl,
    val status: MatchStatus,
    val statusDescription: String,
    val statusDescriptionEn: String,
    val tournamentId: Long,
    val plannedStartTimestamp: Long,
    val currentMinutes: Long,
    val currentExtendedTime: Long?,
    val id: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val columns = listOf("live_details", "name", "finish_type", "home_team_id", "home_score", "home_score_penalties",
            "home_aggregate_score", "away_team_id", "away_score", "away_score_penalties", "away_aggregate_score",
            "winner_team_id", "status", "status_description", "status_description_en", "tournament_id",
            "planned_start_timestamp", "current_minutes", "current_extended_time")
        val values = listOf<Any?>(liveDetails, name, finishType, homeTeamId, homeScore, homeScorePenalties,
            homeAggregateScore, awayTeamId, awayScore, awayScorePenalties, awayAggregateScore, winnerTeamId,
            MatchDaoImpl.statusToString(status), statusDescription, statusDescriptionEn, tournamentId, plannedStartTimestamp,
            currentMinutes, currentExtendedTime)
        fun bindAll(statement: SQLiteStatement, first: Int) = values.forEachIndexed { i, v ->
            when (v) {
                null -> statement.bindNull(first + i)
                is Boolean -> statement.bindBoolean(first + i, v)
                is Int -> statement.bindLong(first + i, v.toLong())
                is Long -> statement.bindLong(first + i, v)
                else -> statement.bindText(first + i, v.toString())
            }
        }
        connection.prepare("UPDATE `match` SET " + columns.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?").use {
            bindAll(it, 1)
            it.bindLong(columns.size + 1, id)
            it.step()
        }
        val updated = connection.prepare("SELECT changes()").use { it.step() && it.getLong(0) > 0 }
        if (!updated) {
            connection.prepare("INSERT INTO `match` (`id`," + columns.joinToString(",") { "`$it`" } + ") VALUES (?" +
                    ",?".repeat(columns.size) + ")").use {
                it.bindLong(1, id)
                bindAll(it, 2)
                it.step()
            }
        }
    }
}

/** The match with its teams and stats. */
class ObserveMatchWithStatsQuery(val id: Long, val dao: MatchDaoImpl) : (SQLiteConnection) -> MatchWithStats? {
    override fun invoke(connection: SQLiteConnection): MatchWithStats? =
        MatchDaoImpl.readMatch(connection, id)?.let { match ->
            val teams = dao.teamsOf(connection, listOf(match))
            val stats = LongSparseArray<MutableList<MatchStat>?>()
            stats.put(match.id, ArrayList())
            dao.__fetchRelationshipOscoreMatchStat(connection, stats)
            MatchWithStats(match, teams.get(match.homeTeamId), teams.get(match.awayTeamId), stats.get(match.id).orEmpty())
        }
}

class UpdateMatchNameWork(val name: String, val finishType: String?, val id: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE `match` SET `name` = ?, `finish_type` = ? WHERE `id` = ?").use { statement ->
            statement.bindText(1, name)
            if (finishType == null) statement.bindNull(2) else statement.bindText(2, finishType)
            statement.bindLong(3, id)
            statement.step()
        }
    }
}

/** The tournament's first matches by kick-off, with their teams and tournament. */
class ObserveTournamentMatchesQuery(val tournamentId: Long, val limit: Int, val dao: MatchDaoImpl) :
    (SQLiteConnection) -> List<MatchDetails> {
    override fun invoke(connection: SQLiteConnection): List<MatchDetails> =
        dao.detailsOf(connection, MatchDaoImpl.readMatches(connection,
            "SELECT * FROM `match` WHERE `tournament_id` = ? ORDER BY `planned_start_timestamp` LIMIT ?", tournamentId, limit.toLong()))
}

class UpsertMatchesWork(val dao: MatchDaoImpl, val matches: List<MatchEntity>) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.__db, false, true) { connection -> dao.matchUpsertAdapter.upsert(connection, matches) }
    }
}

/** Stores the match over its row (kind 0, the only one this DAO asks for). */
class ReplaceMatchWork(val kind: Int, val dao: MatchDaoImpl, val match: MatchEntity) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.matchUpsertAdapter.upsert(connection, match)
    }
}

/** The tournament's matches replace those stored for it. */
class ReplaceMatchStatisticsContinuation(val dao: MatchDaoImpl, val id: Long, val matches: ArrayList<MatchEntity>) :
    suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.__db, false, true) { connection ->
            connection.prepare("DELETE FROM `match` WHERE `tournament_id` = ?").use { it.bindLong(1, id); it.step() }
            dao.matchUpsertAdapter.upsert(connection, matches)
        }
    }
}

/** Deletes the match's row (kind 0, the only one this DAO asks for). */
class DeleteMatchWork(val id: Long, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM `match` WHERE `id` = ?").use { it.bindLong(1, id); it.step() }
    }
}

/** The match of that id in that tournament, with its teams and tournament. */
class ObserveMatchByTournamentQuery(val id: Long, val tournamentId: Long, val dao: MatchDaoImpl) :
    (SQLiteConnection) -> MatchDetails? {
    override fun invoke(connection: SQLiteConnection): MatchDetails? =
        dao.detailsOf(connection, MatchDaoImpl.readMatches(connection,
            "SELECT * FROM `match` WHERE `id` = ? AND `tournament_id` = ?", id, tournamentId)).firstOrNull()
}

class GetMatchQuery(val id: Long, val dao: MatchDaoImpl) : (SQLiteConnection) -> MatchEntity? {
    override fun invoke(connection: SQLiteConnection): MatchEntity? = MatchDaoImpl.readMatch(connection, id)
}

/** Inserts the stat rows (kind 1, the only one this DAO asks for). */
class InsertStatsWork(val kind: Int, val dao: MatchDaoImpl, val stats: ArrayList<MatchStat>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.oscoreMatchStatUpsertAdapter.insert(connection, stats)
    }
}

/** The tournament with its matches by kick-off, each with its teams and tournament. */
class ObserveTournamentQuery(val tournamentId: Long, val dao: MatchDaoImpl) : (SQLiteConnection) -> TournamentWithMatches? {
    override fun invoke(connection: SQLiteConnection): TournamentWithMatches? {
        val tournaments = LongSparseArray<TournamentEntity?>()
        tournaments.put(tournamentId, null)
        dao.__fetchRelationshipTournament(connection, tournaments)
        return tournaments.get(tournamentId)?.let { tournament ->
            TournamentWithMatches(tournament, dao.detailsOf(connection, MatchDaoImpl.readMatches(connection,
                "SELECT * FROM `match` WHERE `tournament_id` = ? ORDER BY `planned_start_timestamp`", tournamentId)))
        }
    }
}

/** The match row of that id (kind 0, the only one this DAO asks for). */
class GetMatchByIdQuery(val id: Long, val kind: Int) : (SQLiteConnection) -> MatchEntity? {
    override fun invoke(connection: SQLiteConnection): MatchEntity? = MatchDaoImpl.readMatch(connection, id)
}

/** A schedule's tournaments, teams and matches, stored together. */
class SaveScheduleWork(val dao: MatchDaoImpl, val schedule: ScheduleData) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.__db, false, true) { connection ->
            dao.tournamentUpsertAdapter.upsert(connection, schedule.tournaments)
            dao.teamUpsertAdapter.upsert(connection, schedule.teams)
            dao.matchUpsertAdapter.upsert(connection, schedule.matches)
        }
    }
}

class UpsertTournamentWork(val dao: MatchDaoImpl, val tournament: TournamentEntity) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.tournamentUpsertAdapter.upsert(connection, tournament)
    }
}

/** Stores the team over its row (kind 0, the only one this DAO asks for). */
class UpsertTeamWork(val kind: Int, val dao: MatchDaoImpl, val team: TeamEntity2) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.teamUpsertAdapter.upsert(connection, team)
    }
}

/** The update's teams, stored over their rows. */
class UpsertTeamsWork(val dao: MatchDaoImpl, val teams: TeamsUpdate) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.__db, false, true) { connection ->
            dao.teamUpsertAdapter.upsert(connection, teams.teams.map { TeamEntity2(it.id, it.name, it.shortName, it.flag, it.country) })
        }
    }
}
