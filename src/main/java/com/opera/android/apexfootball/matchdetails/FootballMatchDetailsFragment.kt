package com.opera.android.apexfootball.matchdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import unnamed.InjectedFootballFragment
import unnamed.MatchViewModel
import unnamed.MultiTypeBridge
import unnamed.NativeMatchDetailsFragmentArgs
import unnamed.StringIds
import unnamed.TabType
import unnamed.TournamentTabsBinding

/**
 * A match's details (the football navigation's footballMatchDetails): the match's tabs, each its H5 page
 * (FootballMatchH5PageFragment, made by the match page factory MultiTypeBridge kind 7), which share this
 * screen's MatchViewModel. A match known without its tabs gets one page per TabType.
 */
class FootballMatchDetailsFragment : InjectedFootballFragment() {
    val viewModel: MatchViewModel by viewModels()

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
        binding.showPages(childFragmentManager, pages.map { it.title }) { factory.createFragment(pages[it]) }
        binding.viewPager.currentItem = pages.indexOfFirst { it.id == args.initialPageId }.coerceAtLeast(0)
    }

    override fun onDestroyView() {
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
