package unnamed

import android.os.Bundle
import com.opera.android.apexfootball.model.Team

/** Opens the page of a team. */
data class ActionGlobalFootballTeamDetails(
    val team: Team,
    val initialPageId: String?
) : ExtrasProvider {

    override fun getType(): Int = R.id.action_global_footballTeam

    override fun getExtras(): Bundle = Bundle().apply {
        putParcelable("team", team)
        putString("initial_page_id", initialPageId)
    }
}
