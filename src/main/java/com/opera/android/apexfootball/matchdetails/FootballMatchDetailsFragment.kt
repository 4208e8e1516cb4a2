package com.opera.android.apexfootball.matchdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.opera.android.apexfootball.FootballAdController
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import com.opera.android.apexfootball.scores.FootballScoresPageFragment
import kotlinx.coroutines.launch
import unnamed.ActionHandler
import unnamed.AdItem
import unnamed.ApexFootballReporter
import unnamed.InjectedFootballFragment
import unnamed.MatchDetailsViewModel
import unnamed.MatchViewModel
import unnamed.MultiTypeBridge
import unnamed.NativeMatchDetailsFragmentArgs
import unnamed.StringIds
import unnamed.TabType
import unnamed.TournamentTabsBinding

/**
 * A match's details (the football navigation's footballMatchDetails): the match's tabs, each its H5 page
 * (FootballMatchH5PageFragment, made by the match page factory MultiTypeBridge kind 7), which share this
 * screen's MatchViewModel. A match known without its tabs gets one page per TabType. Showing a page reports it and
 * reloads the ad under the pages (ActionHandler kind 0).
 */
class FootballMatchDetailsFragment : InjectedFootballFragment() {
    val viewModel: MatchViewModel by viewModels()

    /** The activity's match actions, which DelegatingListener's onMatchAction calls. */
    val matchViewModel: Lazy<MatchDetailsViewModel> = activityViewModels()

    val apexFootballReporter by lazy { ApexFootballReporter(requireContext()) }

    val apexFootballAdHandler: FootballAdController get() = FootballScoresPageFragment.adHandler

    /** The ad under the pages; none, as no bottom ad space (FootballAds.FootballAdSpaceBottom) is named. */
    var mainFeedAd: AdItem? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            ActionHandler(this@FootballMatchDetailsFragment, 0).invoke(position)
        }
    }

    private var binding: TournamentTabsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TournamentTabsBinding.inflate(inflater.context).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val args = NativeMatchDetailsFragmentArgs.fromBundle(requireArguments())
        val match = viewModel.selectedMatch.value
        val pages = match?.tabs?.map { MatchDetailPageInfo(it.category, it.title, args.matchId) }
            ?: TabType.entries.map { MatchDetailPageInfo(it.pageId, getString(titles.getValue(it)), args.matchId) }
        pages.find { it.id == args.initialPageId }?.extra = args.extraPageInfo
        binding.title.text = match?.reportTitle
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        val factory = MultiTypeBridge(7)
        viewModel.matchDetails5Tabs.pages.value = pages
        binding.showPages(childFragmentManager, pages.map { it.title }) { factory.createFragment(pages[it]) }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        val initial = pages.indexOfFirst { it.id == args.initialPageId }
        if (initial > 0) binding.viewPager.currentItem = initial else if (pages.isNotEmpty()) pageChangeListener.onPageSelected(0)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedTab.collect { tab ->
                val index = pages.indexOfFirst { it.id == tab?.tabType?.pageId }
                if (tab != null && index >= 0) {
                    pages[index].extra = tab.extras
                    binding.viewPager.currentItem = index
                }
            }
        }
    }

    /** The page and tab the screen was opened on: its first page and that page's extra info. */
    fun getPageAndTabFromArguments(): Pair<String?, String?> =
        NativeMatchDetailsFragmentArgs.fromBundle(requireArguments()).let { it.initialPageId to it.extraPageInfo }

    override fun onDestroyView() {
        binding?.viewPager?.removeOnPageChangeListener(pageChangeListener)
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /** The tab titles of MatchDetailTabsAdapter.resolveTabTitle. */
        val titles = mapOf(
            TabType.INFO to StringIds.football_info_tab,
            TabType.LIVE_TICKER to StringIds.football_live_ticker_tab,
            TabType.LINE_UPS to StringIds.football_line_ups_tab,
            TabType.STATS to StringIds.football_stats_tab,
            TabType.HEAD_TO_HEAD to StringIds.football_head_to_head_tab,
        )
    }
}
