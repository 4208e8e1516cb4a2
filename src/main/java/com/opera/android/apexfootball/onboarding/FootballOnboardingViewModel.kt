package com.opera.android.apexfootball.onboarding

import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.Flow
import unnamed.FlowState
import unnamed.FootballFilteredPreferenceTeamsState
import unnamed.TeamSelection

/**
 * The football onboarding's state, shared by its screens through the onboarding nav graph
 * (BaseTeamsFragment): the filtered teams, the ids of the picked teams, and a tap on a team.
 */
abstract class FootballOnboardingViewModel : ViewModel() {
    abstract val filteredTeams: Flow<FootballFilteredPreferenceTeamsState?>
    abstract val selectedTeams: FlowState

    abstract fun onTeamClicked(team: Team)

    /** Picks the team, or takes the pick back, to match how it is followed. */
    fun setSubscription(team: Team, subscribed: Boolean) {
        if ((TeamSelection.of(team.id, selectedTeams.state.value) == TeamSelection.SELECTED) != subscribed) {
            onTeamClicked(team)
        }
    }
}
