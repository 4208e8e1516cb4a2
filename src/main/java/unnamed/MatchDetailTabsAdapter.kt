/*
 * Supplies a ViewPager2 with one fragment per tab. The INFO tab gets a fragment whose arguments
 * carry the match and its ids. Every other tab type gets a page fragment described by a
 * MatchDetailPageInfo. Titles come from the tab itself or fall back to a string resource chosen by
 * tab type.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import java.io.Serializable

class MatchDetailTabsAdapter(
    fm: FragmentManager, lifecycle: Lifecycle,
    @JvmField val args: NativeMatchDetailsFragmentArgs,
    initialTabs: List<TabItem>,
    @JvmField val resources: Resources
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Can be reassigned, and getItemCount and createFragment read the current list, so positions
     * always index into whichever list is set now.
     */
    @JvmField
    var tabs: List<TabItem> = initialTabs

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab.type) {
            TabType.INFO -> MatchInfoFragment().apply {
                val bundle = Bundle()
                // Match is checked at runtime to pick the bundle method; if it is neither
                // Parcelable nor Serializable, the "match" key is left out.
                if (Parcelable::class.java.isAssignableFrom(Match::class.java)) {
                    bundle.putParcelable("match", args.match as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Match::class.java)) {
                    bundle.putSerializable("match", args.match as Serializable?)
                }
                bundle.putLong("match_id", args.matchId)
                bundle.putString("initial_page_id", args.initialPageId)
                bundle.putString("extra_page_info", args.extraPageInfo)
                arguments = bundle
            }
            else -> FootballPageFragment().apply {
                arguments = bundleOf("football_page_info" to MatchDetailPageInfo(
                    tab.type.pageId,
                    resolveTabTitle(tab),
                    args.matchId,
                    null
                ))
            }
        }
    }

    /**
     * For example, a STATS tab with a null title shows the football_stats_tab string.
     */
    fun resolveTabTitle(tab: TabItem) = tab.title ?: resources.getString(
        when (tab.type) {
            TabType.INFO -> StringIds.football_info_tab
            TabType.LIVE_TICKER -> StringIds.football_live_ticker_tab
            TabType.LINE_UPS -> StringIds.football_line_ups_tab
            TabType.STATS -> StringIds.football_stats_tab
            TabType.HEAD_TO_HEAD -> StringIds.football_head_to_head_tab
        }
    )
}
