package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType

/** A row of the subscribed_team table: a followed team's id, how it is followed, and its place in the order. */
data class SubscribedTeamEntity(
    @JvmField val id: Long,
    @JvmField val subscriptionType: TeamSubscriptionType,
    @JvmField val order: Long,
)
