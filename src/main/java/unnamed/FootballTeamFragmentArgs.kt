package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.opera.android.apexfootball.model.Team

/** The arguments of the team page: the team, and the tab to open first. */
data class FootballTeamFragmentArgs(
    val team: Team,
    val initialPageId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FootballTeamFragmentArgs {
            bundle.classLoader = FootballTeamFragmentArgs::class.java.classLoader
            val team = bundle.getParcelableCompat("team", Team::class.java)
                ?: throw IllegalArgumentException("Required argument \"team\" is missing")
            return FootballTeamFragmentArgs(team, bundle.getString("initial_page_id"))
        }
    }
}
