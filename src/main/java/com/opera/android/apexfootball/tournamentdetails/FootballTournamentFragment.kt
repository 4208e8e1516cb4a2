package com.opera.android.apexfootball.tournamentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.opera.android.apexfootball.page.TournamentDetailPageInfo
import unnamed.ActionFunction2
import unnamed.ApexFootballReporter
import unnamed.ClickDispatcher7
import unnamed.FootballH5Fragment
import unnamed.FootballTournamentFragmentArgs
import unnamed.InterestTagsViewModel
import unnamed.ResultCallback11
import unnamed.TournamentTabsBinding

/**
 * A tournament's page: its name over one tab per page of the tournament, each page its H5 view.
 * Showing a page reports it (ResultCallback11 kind 1); the listener goes when the view does (ActionFunction2 kind 1).
 */
class FootballTournamentFragment : Fragment() {
    private val viewModel: FootballTournamentViewModel by viewModels()

    /** The activity's follow actions, which the follow toggle (TypedClickListener kind 0) calls. */
    @JvmField
    val actionsViewModel: Lazy<InterestTagsViewModel> = activityViewModels()

    val apexFootballReporter by lazy { ApexFootballReporter(requireContext()) }

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            ResultCallback11(this@FootballTournamentFragment, 1).invoke(position)
        }
    }

    private var binding: TournamentTabsBinding? = null

    fun tournamentViewModel(): FootballTournamentViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TournamentTabsBinding.inflate(inflater.context)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val tournament = viewModel.tournament
        @Suppress("UNCHECKED_CAST")
        val pages = viewModel.pages.state.value as List<TournamentDetailPageInfo>
        binding.title.text = tournament.name
        binding.backButton.setOnClickListener(ClickDispatcher7(this, 3))
        binding.showPages(childFragmentManager, pages.map { it.title }) { position ->
            FootballH5Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable("football_page_details", tournament)
                    putParcelable("football_page_info", pages[position])
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        val initialPageId = FootballTournamentFragmentArgs.fromBundle(requireArguments()).initialPageId
        val initial = pages.indexOfFirst { it.id == initialPageId }
        if (initial > 0) binding.viewPager.currentItem = initial else if (pages.isNotEmpty()) pageChangeListener.onPageSelected(0)
    }

    override fun onDestroyView() {
        binding?.let { ActionFunction2(this, 1).invoke(it) }
        binding = null
        super.onDestroyView()
    }
}
