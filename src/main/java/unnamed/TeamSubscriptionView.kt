package unnamed

import com.opera.android.apexfootball.model.Team

/** A team's follow toggle; its listener is told the team and how it is now followed. */
interface TeamSubscriptionView {
    interface Listener {
        fun onSubscriptionChanged(team: Team, subscriptionInfo: TeamSubscriptionInfo)
    }
}
