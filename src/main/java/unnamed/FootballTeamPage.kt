package unnamed

import com.opera.android.apexfootball.model.Team

/** A team's page, opened at initialPageId when given. */
data class FootballTeamPage(
    val team: Team,
    val initialPageId: String?,
) : FootballPage()
