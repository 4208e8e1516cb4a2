package unnamed

import com.opera.android.apexfootball.model.Team

/** One delivery of teams: the suggested teams of the onboarding, or the teams a match list names. */
class TeamsUpdate(@JvmField val teams: List<Team>)
