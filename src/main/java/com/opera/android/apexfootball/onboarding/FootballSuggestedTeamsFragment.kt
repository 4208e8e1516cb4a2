package com.opera.android.apexfootball.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import unnamed.MatchActionsViewModel
import unnamed.TeamSubscriptionInfo
import kotlin.reflect.KProperty

/**
 * The football onboarding's suggested-teams screen, written from what its first-commit callers use: the view model
 * that holds the suggested and picked teams, and the end of the onboarding. Skip (MultiActionClickListener kind 3)
 * drops the picks in the view model's scope and finishes the onboarding, which closes the screen. Nothing in the
 * first commit opens it.
 */
class FootballSuggestedTeamsFragment(val viewModel: FootballSuggestedTeamsViewModel) : Fragment() {
    /**
     * The confirm button (ClickHandler5 kind 1): the picked teams are followed through the football service, in the
     * view model's scope, and the onboarding ends.
     */
    fun confirmSelection() {
        val picked = viewModel.selectedTeams.state.value as List<*>
        for (team in viewModel.teams.value.teams.filter { it.id in picked }) {
            MatchActionsViewModel.followTeam(viewModel.viewModelScope, team, TeamSubscriptionInfo(true, true))
        }
        finishOnboarding()
    }

    /** Ends the onboarding: the screen leaves the back stack it was shown on. */
    fun finishOnboarding() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
