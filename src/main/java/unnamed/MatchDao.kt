package unnamed

import com.opera.android.apexfootball.oscore.data.db.model.MatchStatus
import kotlinx.coroutines.flow.Flow

/** Access to the oscore database's match table, with the match's teams, tournament and statistics. */
interface MatchDao {
    suspend fun upsertMatch(
        id: Long, liveDetails: Boolean, name: String, finishType: String?, homeTeamId: Long, homeScore: Int?,
        homeScorePenalties: Int?, homeAggregateScore: Int?, awayTeamId: Long, awayScore: Int?,
        awayScorePenalties: Int?, awayAggregateScore: Int?, winnerTeamId: Long?, status: MatchStatus,
        statusDescription: String, statusDescriptionEn: String, tournamentId: Long, plannedStartTimestamp: Long,
        currentMinutes: Long, currentExtendedTime: Long?,
    )

    fun observeMatchWithStats(id: Long): Flow<MatchWithStats?>

    suspend fun updateMatchName(id: Long, name: String, finishType: String?)

    fun observeTournamentMatches(limit: Int, tournamentId: Long): Flow<List<MatchDetails>>

    suspend fun upsertMatches(matches: List<MatchEntity>)

    suspend fun replaceMatch(match: MatchEntity)

    suspend fun replaceMatchesForTournament(id: Long, matches: ArrayList<MatchEntity>)

    suspend fun deleteMatch(id: Long)

    fun observeMatchByTournament(id: Long, tournamentId: Long): Flow<MatchDetails?>

    suspend fun getMatch(id: Long): MatchEntity?

    suspend fun insertStats(stats: ArrayList<MatchStat>)

    fun observeTournament(tournamentId: Long): Flow<TournamentWithMatches?>

    suspend fun getMatchById(id: Long): MatchEntity?

    suspend fun saveSchedule(schedule: ScheduleData)

    suspend fun upsertTournament(tournament: TournamentEntity)

    suspend fun upsertTeam(team: TeamEntity2)

    suspend fun upsertTeams(teams: TeamsUpdate)
}
