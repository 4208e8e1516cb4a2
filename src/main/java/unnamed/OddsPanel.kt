package unnamed

import com.opera.android.apexfootball.model.Match

/** The odds row of a match on the scores list. */
class OddsPanel {
    /** Told when the user picks an odd of a match or drops it. */
    interface Listener {
        fun onOddClicked(match: Match, odd: BettingOddSelection, selected: Boolean)
    }
}
