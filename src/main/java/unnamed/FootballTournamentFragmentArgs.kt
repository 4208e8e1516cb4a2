package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.opera.android.apexfootball.model.Tournament

/** The arguments of the tournament page: the tournament, and the tab to open first. */
data class FootballTournamentFragmentArgs(
    val tournament: Tournament,
    val initialPageId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FootballTournamentFragmentArgs {
            bundle.classLoader = FootballTournamentFragmentArgs::class.java.classLoader
            val tournament = bundle.getParcelableCompat("tournament", Tournament::class.java)
                ?: throw IllegalArgumentException("Required argument \"tournament\" is missing")
            return FootballTournamentFragmentArgs(tournament, bundle.getString("initial_page_id"))
        }
    }
}
