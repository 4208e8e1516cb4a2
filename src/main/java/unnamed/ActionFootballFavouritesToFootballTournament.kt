/*
 * Pairs a navigation action id with a Bundle holding a tournament and an optional initial page id.
 * getType names the action and getExtras builds the arguments read by the destination.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.opera.android.apexfootball.model.Tournament
import java.io.Serializable

data class ActionFootballFavouritesToFootballTournament(
    val tournament: Tournament,
    val initialPageId: String?,
) : ExtrasProvider {
    override fun getType() = ViewIds2.action_footballFavourites_to_footballTournament

    override fun getExtras() = Bundle().apply {
        // The tournament goes in as Parcelable when its class implements it, otherwise as
        // Serializable, but always under the same "tournament" key.
        if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
            putParcelable("tournament", tournament as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
            putSerializable("tournament", tournament as Serializable)
        } else {
            throw UnsupportedOperationException(Tournament::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null initialPageId is still stored, so the key is always present.
        putString("initial_page_id", initialPageId)
    }
}
