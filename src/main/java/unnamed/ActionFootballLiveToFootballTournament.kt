/*
 * Describes navigation from the live football screen to a tournament screen. getType gives the
 * destination's action id, and getExtras packs the tournament and an optional initial page id into
 * a Bundle.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.opera.android.apexfootball.model.Tournament

import java.io.Serializable

data class ActionFootballLiveToFootballTournament(
    val tournament: Tournament,
    val initialPageId: String?,
) : ExtrasProvider {

    override fun getType(): Int = NavigationIds.action_footballLive_to_footballTournament

    override fun getExtras(): Bundle = Bundle().apply {
            // The check uses the Tournament class rather than the instance. Parcelable is tested
            // first, so a type that implements both interfaces is stored as Parcelable, and a type
            // that implements neither throws.
            if (Parcelable::class.java.isAssignableFrom(Tournament::class.java)) {
                putParcelable("tournament", tournament as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Tournament::class.java)) {
                putSerializable("tournament", tournament as Serializable)
            } else {
                throw UnsupportedOperationException(Tournament::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            // A null initialPageId is still stored, as a null entry under the key.
            putString("initial_page_id", initialPageId)
        }
}
