package unnamed

import com.opera.android.apexfootball.model.Tournament

/** The tournaments a football search found. */
data class TournamentSearchResult(val tournaments: List<Tournament>)
