package unnamed

import android.os.Bundle
import com.opera.android.apexfootball.model.Match

/** Opens the native (oscore) match details for a match. */
data class ActionGlobalFootballMatchDetailsNew(
    val matchId: Long,
    val match: Match?,
    val initialPageId: String?,
    val extraPageInfo: String?
) : ExtrasProvider {

    override fun getType(): Int = R.id.action_global_footballMatchDetailsNew

    override fun getExtras(): Bundle = Bundle().apply {
        putParcelable("match", match)
        putLong("match_id", matchId)
        putString("initial_page_id", initialPageId)
        putString("extra_page_info", extraPageInfo)
    }
}
