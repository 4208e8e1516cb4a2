package unnamed

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/*
 * The Room work of TournamentDaoImpl, one class a statement: each runs on the connection Room hands it
 * (performSuspending, createFlow), or, for the writes of several rows, inside the transaction that
 * performInTransactionSuspending opens.
 */

/** Renames the tournament and sets its season. */
class UpdateByIdCallable(val value: String, val extraValue: String?, val id: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE `tournament` SET `name` = ?, `season` = ? WHERE `id` = ?").use { statement ->
            statement.bindText(1, value)
            if (extraValue == null) statement.bindNull(2) else statement.bindText(2, extraValue)
            statement.bindLong(3, id)
            statement.step()
        }
    }
}

/** The tournament's standings replace those stored, with their teams. */
class SaveTournamentDataCallable(val dao: TournamentDaoImpl, val data: TournamentData) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.deleteByTournamentId(data.tournamentId)
        dao.upsertTeams(data.teams)
        performSuspending(dao.__db, false, true) { connection -> dao.__standingInsertAdapter.insert(connection, data.standings) }
    }
}

/** The standings the query selects, each with its team and tournament. */
class StandingsQueryCallable(val _sql: String, val tournamentId: Long, val teamIds: List<Long>, val dao: TournamentDaoImpl) :
    (SQLiteConnection) -> List<TournamentStandingWithRelations> {
    override fun invoke(connection: SQLiteConnection): List<TournamentStandingWithRelations> {
        val standings = connection.prepare(_sql).use { statement ->
            statement.bindLong(1, tournamentId)
            teamIds.forEachIndexed { i, teamId -> statement.bindLong(i + 2, teamId) }
            val rows = ArrayList<TournamentStandingEntity>()
            while (statement.step()) rows.add(TournamentDaoImpl.readStanding(statement))
            rows
        }
        val teams = LongSparseArray<TeamEntity2?>()
        val tournaments = LongSparseArray<TournamentEntity?>()
        for (standing in standings) {
            teams.put(standing.teamId, null)
            tournaments.put(standing.tournamentId, null)
        }
        dao.loadTeams(connection, teams)
        dao.loadTournaments(connection, tournaments)
        return standings.map { TournamentStandingWithRelations(it, teams.get(it.teamId), tournaments.get(it.tournamentId)) }
    }
}

/** The standing row of that id, or null. */
class LoadByIdCallable(val id: Long) : (SQLiteConnection) -> TournamentStandingEntity? {
    override fun invoke(connection: SQLiteConnection): TournamentStandingEntity? =
        connection.prepare("SELECT * FROM `tournament_standing` WHERE `id` = ?").use { statement ->
            statement.bindLong(1, id)
            if (statement.step()) TournamentDaoImpl.readStanding(statement) else null
        }
}

/** Deletes the tournament's standings of those teams. */
class DeleteStandingsCallable(val dao: TournamentDaoImpl, val tournamentId: Long, val teamIds: List<Long?>) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.__db, false, true) { connection ->
            val sql = StringBuilder("DELETE FROM `tournament_standing` WHERE `tournament_id` = ? AND `team_id` IN (")
            appendPlaceholders(sql, teamIds.size)
            connection.prepare(sql.append(")").toString()).use { statement ->
                statement.bindLong(1, tournamentId)
                teamIds.forEachIndexed { i, teamId -> if (teamId == null) statement.bindNull(i + 2) else statement.bindLong(i + 2, teamId) }
                statement.step()
            }
        }
    }
}

class UpsertTeamCallable(val dao: TournamentDaoImpl, val team: TeamEntity2) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.__upsertAdapterOfTeamEntity.upsert(connection, team)
    }
}

class UpsertTeamsCallable(val dao: TournamentDaoImpl, val teams: List<TeamEntity2>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.__upsertAdapterOfTeamEntity.upsert(connection, teams)
    }
}
