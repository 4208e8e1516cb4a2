package unnamed

import com.opera.android.apexfootball.ContextualState
import com.opera.android.apexfootball.model.SubscribedFullTeam
import kotlinx.coroutines.flow.first

/** Loads one team from the stored followed teams; a team that is not stored is a failure. */
class GetFullTeamUseCase(private val repository: FootballRepository) {
    suspend operator fun invoke(teamId: Long, shouldFollow: Boolean): ContextualState.Result<SubscribedFullTeam> {
        val team = SubscribedTeamsFlow(repository.dao.teams(), repository, 0).first().firstOrNull { it.team.id == teamId }
            ?: return ContextualState.Result.Failures(listOf(NoSuchElementException("team $teamId not stored (follow=$shouldFollow)")))
        return ContextualState.Result.Success(team)
    }
}
