package unnamed

import com.opera.android.apexfootball.model.Team

/** A row of an onboarding team list: the team, whether it is picked, and the row's view type. */
data class TeamItem(
    @JvmField val team: Team,
    @JvmField val selection: TeamSelection,
    @JvmField val viewType: Int,
)
