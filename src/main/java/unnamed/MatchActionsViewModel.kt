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
        /** The app's football service, whose use cases store the follows (null where it is another service). */
        private fun football(): NewsApexFootballImpl? = App.apexFootballService() as? NewsApexFootballImpl

        /** Follows (stores) or unfollows [match] in [scope] through the football service's follow use case. */
        fun follow(scope: CoroutineScope, match: Match, follow: Boolean) {
            val followMatch = football()?.followMatchUseCase ?: return
            scope.launch { followMatch(match, follow) }
        }

        /** Follows or unfollows [team] in [scope], as [info] says, through the football service's team use case. */
        fun followTeam(scope: CoroutineScope, team: Team, info: TeamSubscriptionInfo) {
            val followTeam = football()?.followTeamUseCase ?: return
            scope.launch { followTeam(team, info) }
        }
    }

    /** A team followed or unfollowed (its follow toggle, or a pick in the team search), with where it was done. */
    fun setSubscription(origin: SubscriptionOrigin, team: Team, info: TeamSubscriptionInfo) {
        if (info.subscribed) teamOrigins[team.id] = origin else teamOrigins.remove(team.id)
        followTeam(viewModelScope, team, info)
    }
}
