/*
 * Base for team subscription entries keyed by team, league and season; subclasses style the text
 * button.
 */
package unnamed

import com.opera.android.custom_views.StylingTextView

internal abstract class TeamSubscriptionItem(
    val teamId: Int,
    val leagueId: Int,
    val seasonId: Int,
    val teamSubscriptionInfo: TeamSubscriptionInfo
) {
    abstract fun applyStyle(textButton: StylingTextView)
}
