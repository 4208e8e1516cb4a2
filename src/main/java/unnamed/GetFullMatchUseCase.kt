package unnamed

import com.opera.android.apexfootball.ContextualState
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.first

/** Loads one match from the stored football data; a match that is not stored is a failure. */
class GetFullMatchUseCase(private val repository: FootballRepository) {
    suspend operator fun invoke(matchId: Long, shouldFollow: Boolean): ContextualState.Result<Match> {
        val match = SubscribedMatchesFlow(repository.dao.tournaments(), repository).first().firstOrNull { it.id == matchId }
            ?: return ContextualState.Result.Failures(listOf(NoSuchElementException("match $matchId not stored (follow=$shouldFollow)")))
        return ContextualState.Result.Success(match)
    }
}
