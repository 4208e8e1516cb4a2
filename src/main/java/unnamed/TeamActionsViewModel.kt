package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Carries the actions picked in the team options to the screen that follows or unfollows teams. */
class TeamActionsViewModel : ViewModel() {

    /** One picked action: what it is about, the team, and how the team was followed when picked. */
    data class TeamAction(
        val type: EntityType,
        val team: Team,
        val subscriptionInfo: TeamSubscriptionInfo
    )

    private val _actions = MutableSharedFlow<TeamAction>(extraBufferCapacity = 8)
    val actions: SharedFlow<TeamAction> = _actions.asSharedFlow()

    fun onTeamAction(type: EntityType, team: Team, subscriptionInfo: TeamSubscriptionInfo) {
        _actions.tryEmit(TeamAction(type, team, subscriptionInfo))
    }
}
