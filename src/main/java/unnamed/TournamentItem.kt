package unnamed

import com.opera.android.apexfootball.model.Tournament

/** A row of a tournament search list: the tournament and whether it is picked for following. */
data class TournamentItem(val tournament: Tournament, val selected: Boolean) : ListItemBase()
