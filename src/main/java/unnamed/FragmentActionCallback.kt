package unnamed

import com.opera.android.App
import com.opera.android.apexfootball.model.Tournament

/**
 * A row click of a football list, by kind; kind 8: a tournament search result (SearchTournamentsFragment)
 * opens its tournament page.
 */
class FragmentActionCallback(val target: Any, val kind: Int) : SearchTournamentAdapter.TournamentClickListener {
    override fun onTournamentClicked(tournament: Tournament) {
        when (kind) {
            8 -> if ((target as SearchTournamentsFragment).isAdded) {
                App.apexFootballService().navigate(FootballTournamentPage(tournament, null))
            }
        }
    }
}
