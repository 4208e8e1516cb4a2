package unnamed

import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.apexfootball.teamdetails.FootballTeamFragment

/**
 * kind picks the branch and fixes the types: 0 expects an Int page index and a
 * FootballMatchDetailsFragment, 1 a TournamentTabsBinding and FootballTeamFragment, anything else a
 * Float and FloatValues. A mismatch throws ClassCastException.
 */
class ActionHandler(private val owner: Any, private val kind: Int) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            when (kind) {
                0 -> {
                    val index = p1 as Int
                    val fragment = owner as FootballMatchDetailsFragment
                    // Throws IllegalArgumentException if the pages are not loaded yet.
                    val pages = requireNotNull(fragment.viewModel.matchDetails5Tabs.pages.value)
                    val (fromPage, fromTab) = fragment.getPageAndTabFromArguments()
                    val apexFootballReporter = fragment.apexFootballReporter
                    apexFootballReporter.reportPageSelected(fromPage, fromTab, pages[index].title)
                    val ad = fragment.mainFeedAd
                    if (ad != null) {
                        val apexFootballAdHandler = fragment.apexFootballAdHandler
                        apexFootballAdHandler.onAdStateChanged(ad, true)
                    }
                }

                1 -> {
                    val binding = p1 as TournamentTabsBinding
                    binding.viewPager.removeOnPageChangeListener((owner as FootballTeamFragment).pageChangeListener)
                }

                else -> {
                    val value = p1 as Float
                    (owner as FloatValues).values[0] = value
                }
            }
        }

    /** The callback side of a handler, which ListenerBase implements; it declares nothing. */
    interface Callback
}
