package com.opera.android.apexfootball

import com.opera.android.EventDispatcher2

import androidx.core.os.bundleOf
import com.opera.android.EventDispatcher
import com.opera.android.ShowRequest
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AnimationIds
import unnamed.FootballRepository
import unnamed.FootballRootFragmentTracker
import unnamed.GetFullMatchUseCase
import unnamed.OnboardingCompletedFlow
import unnamed.PanelConfig
import unnamed.FootballPrefs
import unnamed.TournamentListener

/**
 * Implements TournamentListener.
 * Opens the football panel and routes navigation requests to the requested target screen.
 */
class ApexFootballImpl(
    val coroutineScope: CoroutineScope,
    val config: PanelConfig,
    val footballPrefs: FootballPrefs,
    footballRepository: FootballRepository,
    getFullMatchUseCase: GetFullMatchUseCase,
    val footballRootFragmentTracker: FootballRootFragmentTracker,
) : TournamentListener {


    override fun onTournamentSelected(
        tournament: Tournament,
        action: String?,
    ) {
        navigateTo(
            target =
                FootballMainFragment.TargetScreen.TournamentDetails(
                    tournament = tournament,
                    initialPageId = action,
                ),
        )
    }

    override fun onLoadingStarted() {
        coroutineScope.launch {
            // Only the first stored value is read, so later onboarding changes never re-navigate.
            // Navigation runs after this suspend point, inside coroutineScope.
            val isOnboardingCompleted = OnboardingCompletedFlow(footballPrefs.dataStore.data).first()
            if (isOnboardingCompleted) {
                navigateTo(FootballMainFragment.TargetScreen.Home)
            } else {
                navigateTo(FootballMainFragment.TargetScreen.Onboarding)
            }
        }
    }

    override fun onLoadingFinished() {
        navigateTo(FootballMainFragment.TargetScreen.Search)
    }

    override fun onTeamSelected(
        team: Team,
        action: String?,
    ) {
        navigateTo(
            target =
                FootballMainFragment.TargetScreen.TeamDetails(
                    team = team,
                    initialPageId = action,
                ),
        )
    }

    override fun onTournamentUpdated(tournamentId: Long) {
        navigateTo(FootballMainFragment.TargetScreen.MatchDetails(tournamentId, null))
    }

    /**
     * Navigates to target screen.
     *
     * If the football panel is already visible (tracked via [footballRootFragmentTracker]),
     * delegates navigation to the existing [FootballMainFragment] instance. Otherwise, creates
     * and shows a new [FootballMainFragment] instance, passing the target screen as an argument.
     *
     * @param target The desired target screen to navigate to, represented by a
     * [FootballMainFragment.TargetScreen] value.
     */
    fun navigateTo(target: FootballMainFragment.TargetScreen) {
        // A cleared reference or a fragment no longer added counts as a closed panel, and a new
        // one is opened. A tracked fragment of another type throws ClassCastException.
        val footballFragment =
            (footballRootFragmentTracker.fragmentRef?.get() as FootballMainFragment?)?.takeIf { it.isAdded }

        if (footballFragment != null) {
            // Panel is open - navigate within it
            footballFragment.navigateTo(target)
        } else {
            // Panel not open - open it with initial target
            val fragment =
                FootballMainFragment().apply {
                    // bundleOf throws IllegalArgumentException unless TargetScreen is a type a
                    // Bundle can hold.
                    arguments =
                        bundleOf(
                            "target_screen" to target,
                        )
                    // Registering the tracker here lets a later navigateTo find this instance and
                    // navigate within it instead of opening a second panel.
                    lifecycle.addObserver(footballRootFragmentTracker)
                }
            val tabFragment =
                FootballTabFragment().apply {
                    // This must be set before the command is posted, because
                    // FootballTabFragment.onCreateView returns no view while mainFragment is null.
                    mainFragment = fragment
                }
            val command =
                ShowRequest(
                    tabFragment,
                    ShowRequest.Mode.Add,
                    4099,
                    AnimationIds.fragment_enter,
                    AnimationIds.fragment_exit,
                    null,
                    null,
                    false,
                    true,
                    false,
                    null,
                )
            EventDispatcher2.post(command)
        }
    }
}
