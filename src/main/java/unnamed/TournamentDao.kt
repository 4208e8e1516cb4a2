package unnamed

import kotlinx.coroutines.flow.Flow

/** Access to the oscore database's tournament, tournament standing and team tables. */
interface TournamentDao {
    suspend fun deleteByTournamentId(tournamentId: Long)

    suspend fun updateById(id: Long, value: String, extraValue: String?)

    suspend fun deleteTournament(tournamentId: Long): TournamentEntity?

    suspend fun saveTournamentData(data: TournamentData)

    fun observeStandings(tournamentId: Long, teamIds: List<Long>): Flow<List<TournamentStandingWithRelations>>

    suspend fun loadById(id: Long): Any?

    suspend fun deleteStandingsForTeams(tournamentId: Long, teamIds: List<Long?>)

    suspend fun upsertTeam(team: TeamEntity2)

    suspend fun upsertTeams(teams: List<TeamEntity2>)
}
