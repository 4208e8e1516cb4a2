package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.App
import com.opera.android.apexfootball.NewsApexFootballImpl
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The match and team actions of a football page (FootballLiveFragment's model): a match marked as favourite is
 * followed through the football service, an unmarked one unfollowed, and so is a team; where each mark was made is
 * kept for the reports.
 */
class MatchActionsViewModel : ViewModel() {
    val origins = mutableMapOf<Long, SubscriptionOrigin>()
    val teamOrigins = mutableMapOf<Long, SubscriptionOrigin>()

    fun onFavoriteToggled(origin: SubscriptionOrigin, match: Match, favorite: Boolean) {
        if (favorite) origins[match.id] = origin else origins.remove(match.id)
        follow(viewModelScope, match, favorite)
    }

    companion object {
        /** Follows (stores) or unfollows [match] in [scope] through the football service's follow use case. */
        fun follow(scope: CoroutineScope, match: Match, follow: Boolean) {
            val followMatch = (App.apexFootballService() as? NewsApexFootballImpl)?.followMatchUseCase ?: return
            scope.launch { followMatch(match, follow) }
        }
    }

    /** A team followed or unfollowed (its follow toggle, or a pick in the team search), with where it was done. */
    fun setSubscription(origin: SubscriptionOrigin, team: Team, info: TeamSubscriptionInfo) {
        if (info.subscribed) teamOrigins[team.id] = origin else teamOrigins.remove(team.id)
        val followTeam = (App.apexFootballService() as? NewsApexFootballImpl)?.followTeamUseCase ?: return
        viewModelScope.launch { followTeam(team, info) }
    }
}
