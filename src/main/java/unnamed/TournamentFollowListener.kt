package unnamed

import com.opera.android.apexfootball.model.Tournament

/** Told when the user follows or unfollows a tournament in a list. */
interface TournamentFollowListener {
    fun onFollowChanged(view: Tournament, z: Boolean)
}
