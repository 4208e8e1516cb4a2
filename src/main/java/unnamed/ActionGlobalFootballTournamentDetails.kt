package unnamed

import android.os.Bundle
import com.opera.android.apexfootball.model.Tournament

/** Opens the page of a tournament. */
data class ActionGlobalFootballTournamentDetails(
    val tournament: Tournament,
    val initialPageId: String?
) : ExtrasProvider {

    override fun getType(): Int = R.id.action_global_footballTournament

    override fun getExtras(): Bundle = Bundle().apply {
        putParcelable("tournament", tournament)
        putString("initial_page_id", initialPageId)
    }
}
