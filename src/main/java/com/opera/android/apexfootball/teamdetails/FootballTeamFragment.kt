package com.opera.android.apexfootball.teamdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.opera.android.apexfootball.page.TeamDetailPageInfo
import unnamed.ActionHandler
import unnamed.ApexFootballReporter
import unnamed.FootballH5Fragment
import unnamed.FootballTeamFragmentArgs
import unnamed.FootballTeamViewModel
import unnamed.HiltFragmentBase4
import unnamed.ReportScope
import unnamed.TournamentTabsBinding

/**
 * A team's page (the football navigation's footballTeam): its name over one tab per page of the team, each
 * page its H5 view (FootballH5Fragment, with the team as the page's details), as the tournament page has. Showing a
 * page reports it; the listener goes when the view does (ActionHandler kind 1).
 */
class FootballTeamFragment : HiltFragmentBase4() {
    private var binding: TournamentTabsBinding? = null
    /** The team's follow state, from the page's arguments (SwitchClickListener's kind 2 reloads it). */
    val viewModel: FootballTeamViewModel by viewModels()

    private val apexFootballReporter by lazy { ApexFootballReporter(requireContext()) }

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val binding = binding ?: return
            apexFootballReporter.report(ReportScope.TEAM, binding.title.text.toString(),
                binding.viewPager.adapter?.getPageTitle(position)?.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TournamentTabsBinding.inflate(inflater.context).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val args = FootballTeamFragmentArgs.fromBundle(requireArguments())
        val team = args.team
        val pages = team.tabs.orEmpty().map { TeamDetailPageInfo(it.category, it.title, team.id, null) }
        binding.title.text = team.name
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.showPages(childFragmentManager, pages.map { it.title }) { position ->
            FootballH5Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable("football_page_details", team)
                    putParcelable("football_page_info", pages[position])
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        val initial = pages.indexOfFirst { it.id == args.initialPageId }
        if (initial > 0) binding.viewPager.currentItem = initial else if (pages.isNotEmpty()) pageChangeListener.onPageSelected(0)
    }

    override fun onDestroyView() {
        binding?.let { ActionHandler(this, 1).invoke(it) }
        binding = null
        super.onDestroyView()
    }
}
