package unnamed

import com.opera.android.App
import com.opera.android.apexfootball.model.Team

/** Opens a team's football page, at initialPageId when given. */
class OpenTeamTask(private val team: Team, private val initialPageId: String?) : Runnable {
    override fun run() {
        App.apexFootballService().navigate(FootballTeamPage(team, initialPageId))
    }
}
