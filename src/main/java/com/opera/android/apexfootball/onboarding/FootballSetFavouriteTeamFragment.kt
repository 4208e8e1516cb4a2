package com.opera.android.apexfootball.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import com.opera.android.apexfootball.R
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment.Companion.showTeams
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.BaseOnboardingFragment
import unnamed.TeamsUpdate

/**
 * The football onboarding's favourite-team screen: the teams picked on the suggested-teams screen, one of which a tap
 * makes the favourite; its button (ActionClickListener kind 1) has the view model store it as the favourite, and the
 * onboarding then ends.
 */
class FootballSetFavouriteTeamFragment : BaseOnboardingFragment() {
    private val teams: FootballSuggestedTeamsViewModel by navGraphViewModels(R.id.footballOnboardingGraph) {
        FootballSuggestedTeamsFragment.factory()
    }

    val viewModel: FavouriteTeamViewModel
        get() = teams

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_football_teams, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.title).setText(R.string.football_onboarding_favourite_title)
        view.requireViewById<View>(R.id.swipe_refresh_layout).isEnabled = false
        showTeams(view, MutableStateFlow(TeamsUpdate(teams.pickedTeams)), teams.favourite) { teams.onFavouriteClicked(it) }
        view.requireViewById<View>(R.id.primary_button).isVisible = false
        view.requireViewById<View>(R.id.secondary_button).setOnClickListener(ActionClickListener(this, 1))
        teams.favouriteSet.filter { it }.onEach { gotoScores() }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** The confirm button (SwitchClickListener2 kind 3): the view model sets the picked team as the favourite. */
    fun onConfirmClicked() {
        viewModel.viewModelScope.launch { viewModel.setFavouriteTeam() }
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit reader names: it delegates none. */
        @JvmField
        val properties: Array<KProperty<*>> = emptyArray()
    }
}
