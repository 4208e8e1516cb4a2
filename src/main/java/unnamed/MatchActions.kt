package unnamed

import com.opera.android.apexfootball.model.Match

/** The match actions of a match details page. */
interface MatchActions {
    /** Told when a match is selected (followed) or unselected. */
    interface Listener {
        fun onMatchAction(match: Match, selected: Boolean)
    }
}
