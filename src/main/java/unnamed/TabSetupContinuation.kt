/*
 * Builds the match details tab pager once its items arrive: run passes the child fragment manager,
 * league name and tab layout to TabbedPagerSetup, stores the returned adapter on the fragment, and
 * keeps two offscreen pages.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment

class TabSetupContinuation(
    private val fragment: FootballMatchDetailsFragment,
    private val pager: ViewPager
) {
    fun run(items: List<*>) {
        val childFragmentManager = fragment.childFragmentManager
        val bridge = MultiTypeBridge(7)
        val leagueName = fragment.viewModel.leagueName
        val tabLayout = fragment.binding.tabLayout
        val pagerAdapter = TabbedPagerSetup.setUp(pager, childFragmentManager, bridge, items, leagueName, tabLayout)

        fragment.pagerAdapter = pagerAdapter

        pager.offscreenPageLimit = 2
    }
}
