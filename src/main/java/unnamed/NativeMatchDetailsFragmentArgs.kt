/*
 * Holds the arguments of the match details screen and rebuilds them from a Bundle. fromBundle
 * reads "match", "match_id", "initial_page_id" and "extra_page_info". Only match_id is required;
 * the other keys become null when absent.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.opera.android.apexfootball.model.Match
import java.io.Serializable

data class NativeMatchDetailsFragmentArgs(
    val matchId: Long,
    val match: Match? = null,
    val initialPageId: String? = null,
    val extraPageInfo: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NativeMatchDetailsFragmentArgs {
            // The class loader is set before any read, so that a Parcelable Match in the bundle
            // can be unmarshalled.
            bundle.setClassLoader(NativeMatchDetailsFragmentArgs::class.java.getClassLoader())
            val match: Match?
            if (bundle.containsKey("match")) {
                // If the match key is present but Match is neither Parcelable nor Serializable, an
                // exception is thrown instead of the value being read.
                if (Parcelable::class.java.isAssignableFrom(Match::class.java)
                    || Serializable::class.java.isAssignableFrom(Match::class.java)
                ) {
                    match = bundle.get("match") as Match?
                } else {
                    throw UnsupportedOperationException(
                        "${Match::class.java.getName()} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                match = null
            }

            // There is no default for match_id, so a missing key throws IllegalArgumentException.
            val matchId = if (bundle.containsKey("match_id")) {
                bundle.getLong("match_id")
            } else {
                throw IllegalArgumentException("Required argument \"match_id\" is missing and does not have an android:defaultValue")
            }

            // An absent key gives null, and so does a key stored with a null string.
            val initialPageId = if (bundle.containsKey("initial_page_id")) {
                bundle.getString("initial_page_id")
            } else {
                null
            }
            val extraPageInfo = if (bundle.containsKey("extra_page_info")) {
                bundle.getString("extra_page_info")
            } else {
                null
            }
            return NativeMatchDetailsFragmentArgs(matchId, match, initialPageId, extraPageInfo)
        }
    }
}
