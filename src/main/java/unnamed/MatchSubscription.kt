/*
 * Immutable value pairing a Match with a subscribed flag.
 */
package unnamed

import com.opera.android.apexfootball.model.Match

data class MatchSubscription(
    val match: Match,
    val subscribed: Boolean
) {
    override fun toString(): String = "MatchData(match=$match, subscribed=$subscribed)"
}
