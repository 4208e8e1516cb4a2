/*
 * Describes one navigation from the live football screen to the native match details, pairing the
 * destination id with an argument bundle and giving value equality over the four arguments.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.opera.android.apexfootball.model.Match
import java.io.Serializable

class FootballLiveToMatchDetailsAction(
    val matchId: Long,
    val match: Match?,
    val initialPageId: String?,
    val extraPageInfo: String?
) : ExtrasProvider {
    val actionId = R.id.action_footballLive_to_footballNativeMatchDetails
    override fun getExtras(): Bundle {
        val bundle = Bundle()
        // Match is stored as Parcelable or Serializable depending on which interface its class
        // implements; if it implements neither, the "match" key is left out, while a null match is
        // stored as null.
        if (Parcelable::class.java.isAssignableFrom(Match::class.java)) {
            bundle.putParcelable("match", match as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Match::class.java)) {
            bundle.putSerializable("match", match as Serializable?)
        }
        bundle.putLong("match_id", matchId)
        bundle.putString("initial_page_id", initialPageId)
        bundle.putString("extra_page_info", extraPageInfo)
        return bundle
    }

    override fun getType(): Int {
        return actionId
    }

    /**
     * actionId is left out because it is the same for every instance; equals and hashCode use the
     * same four fields, so equal actions hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FootballLiveToMatchDetailsAction) return false
        if (matchId != other.matchId) return false
        if (match != other.match) return false
        if (initialPageId != other.initialPageId) return false
        if (extraPageInfo != other.extraPageInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = matchId.hashCode()
        // Null fields contribute 0, and each step multiplies by 31 before adding the next field's
        // hash.
        result = 31 * result + (match?.hashCode() ?: 0)
        result = 31 * result + (initialPageId?.hashCode() ?: 0)
        result = 31 * result + (extraPageInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionFootballLiveToFootballNativeMatchDetails(matchId=$matchId, match=$match, initialPageId=$initialPageId, extraPageInfo=$extraPageInfo)"
    }
}
