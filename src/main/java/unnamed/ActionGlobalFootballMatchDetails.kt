/*
 * Carries the arguments for a navigation action that opens football match details: a required
 * match id, an optional Match object and two optional page strings. getExtras packs them into a
 * Bundle under fixed keys, and getType returns the action's resource id. Two instances are equal
 * when all four constructor values are equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.opera.android.apexfootball.model.Match
import java.io.Serializable

class ActionGlobalFootballMatchDetails(
    val matchId: Long,
    val match: Match?,
    val initialPageId: String?,
    val extraPageInfo: String?
) : ExtrasProvider {

    val actionId = R.id.action_global_footballMatchDetails

    override fun getExtras(): Bundle {
        val result = Bundle()
        // Match is checked at runtime, Parcelable first and then Serializable; if it is neither,
        // no "match" key is written.
        if (Parcelable::class.java.isAssignableFrom(Match::class.java)) {
            result.putParcelable("match", match as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Match::class.java)) {
            result.putSerializable("match", match as Serializable?)
        }
        // The string keys must match the ones the receiving screen reads. Null page strings are
        // stored as null entries, not left out.
        result.putLong("match_id", matchId)
        result.putString("initial_page_id", initialPageId)
        result.putString("extra_page_info", extraPageInfo)
        return result
    }

    override fun getType(): Int {
        return actionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionGlobalFootballMatchDetails) return false

        if (matchId != other.matchId) return false
        if (match != other.match) return false
        if (initialPageId != other.initialPageId) return false
        if (extraPageInfo != other.extraPageInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain, with each null field adding 0.
        var result = matchId.hashCode()
        result = 31 * result + (match?.hashCode() ?: 0)
        result = 31 * result + (initialPageId?.hashCode() ?: 0)
        result = 31 * result + (extraPageInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalFootballMatchDetails(matchId=$matchId, match=$match, initialPageId=$initialPageId, extraPageInfo=$extraPageInfo)"
    }
}
