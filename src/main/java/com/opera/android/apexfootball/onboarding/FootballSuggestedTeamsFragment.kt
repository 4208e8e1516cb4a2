package com.opera.android.apexfootball.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.opera.android.App
import com.opera.android.apexfootball.NewsApexFootballImpl
import com.opera.android.apexfootball.R
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.BaseOnboardingFragment
import unnamed.ClickHandler5
import unnamed.ListenerAdapter
import unnamed.MatchActionsViewModel
import unnamed.MultiActionClickListener
import unnamed.RefreshingStateCollector
import unnamed.TeamAdapter
import unnamed.TeamItem
import unnamed.TeamSelection
import unnamed.TeamSubscriptionInfo

/**
 * The football onboarding's suggested-teams screen: the view model's suggested teams, each row picking or dropping its
 * team; a pull loads them again (ListenerAdapter). Skip (MultiActionClickListener kind 3) drops the picks in the view
 * model's scope and finishes the onboarding; confirm (ClickHandler5 kind 1) follows the picked teams and goes on to
 * the favourite team, or finishes the onboarding when none is picked.
 */
class FootballSuggestedTeamsFragment : BaseOnboardingFragment() {
    val viewModel: FootballSuggestedTeamsViewModel by navGraphViewModels(R.id.footballOnboardingGraph) { factory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_football_teams, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.title).setText(R.string.football_onboarding_teams_title)
        val refresh = view.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        refresh.setOnRefreshListener(ListenerAdapter(this, 0))
        @Suppress("UNCHECKED_CAST")
        viewModel.refreshing.onEach(RefreshingStateCollector(refresh, null) as suspend (Boolean) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        showTeams(view, viewModel.teams, viewModel.selectedTeams) { viewModel.onTeamClicked(it) }
        view.requireViewById<View>(R.id.primary_button).setOnClickListener(MultiActionClickListener(this, 3))
        view.requireViewById<View>(R.id.secondary_button).setOnClickListener(ClickHandler5(this, 1))
        if (savedInstanceState == null) {
            refresh.isRefreshing = true
            ListenerAdapter(this, 0).onRefresh()
        }
    }

    /**
     * The confirm button (ClickHandler5 kind 1): the picked teams are followed through the football service, in the
     * view model's scope; the favourite team is asked for among them, or the onboarding ends when none is picked.
     */
    fun confirmSelection() {
        val picked = viewModel.pickedTeams
        for (team in picked) {
            MatchActionsViewModel.followTeam(viewModel.viewModelScope, team, TeamSubscriptionInfo(true, true))
        }
        if (picked.isEmpty()) {
            finishOnboarding()
        } else {
            findNavController().navigate(R.id.action_footballSuggestedTeams_to_footballSetFavouriteTeam)
        }
    }

    /** Ends the onboarding: it is stored as done and the scores open in its place. */
    fun finishOnboarding() {
        gotoScores()
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()

        /** Makes the onboarding's team state over the app's football repository. */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer { FootballSuggestedTeamsViewModel((App.apexFootballService() as NewsApexFootballImpl).footballRepository) }
        }

        /** Lists [teams] on the screen's list, each row marked as [picked] says; a tap on a row goes to [onClick]. */
        fun BaseOnboardingFragment.showTeams(view: View, teams: kotlinx.coroutines.flow.Flow<unnamed.TeamsUpdate>,
                picked: unnamed.FlowState, onClick: (com.opera.android.apexfootball.model.Team) -> Unit) {
            val adapter = TeamAdapter(viewLifecycleOwner, onClick, picasso, picked, true)
            view.requireViewById<RecyclerView>(R.id.recycler).adapter = adapter
            val empty = view.requireViewById<View>(R.id.empty)
            teams.onEach { update ->
                adapter.submitList(update.teams.map { TeamItem(it, TeamSelection.of(it.id, picked.state.value), 2) })
                empty.isVisible = update.teams.isEmpty()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
