/*
 * Describes a navigation action that opens a football tournament. getType returns the action id,
 * and getExtras builds the Bundle: the tournament goes under "tournament" and the optional page id
 * under "initial_page_id".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.opera.android.apexfootball.model.Tournament
import java.io.Serializable

data class ActionFootballScoresToFootballTournament(
    val tournament: Tournament,
    val initialPageId: String?,
) : ExtrasProvider {
    override fun getType() = R.id.action_footballScores_to_footballTournament

    override fun getExtras(): Bundle = Bundle().apply {
            // Parcelable is checked first, so a Tournament implementing both interfaces is stored
            // as Parcelable. If it implements neither, an exception is thrown and no Bundle is
            // returned.
            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                putParcelable("tournament", tournament as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                putSerializable("tournament", tournament as Serializable?)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("initial_page_id", initialPageId)
        }

}
