/*
 * List item pairing a Match with a mutable subscribed flag and optional odds info.
 */
package unnamed

import com.opera.android.apexfootball.model.Match

data class MatchItem(
    var match: Match,
    var subscribed: Boolean,
    val oddsInfo: OddsInfo?
) : ListItemBase()
