package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Team

/** A followed team as stored, in the user's order. */
data class SubscribedTeam(
    @JvmField val team: Team,
    @JvmField val subscriptionType: TeamSubscriptionType,
    @JvmField val order: Long,
)
