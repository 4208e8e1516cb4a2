/*
 * Hosts the football section in a bottom-sheet dialog whose content is a navigation host.
 * onViewCreated reads a parcelled TargetScreen from the arguments, or Home when there is none, and
 * inflates the graph with a start destination chosen by that target. On first creation it then
 * navigates to the target. A destination-changed listener records the current destination and its
 * arguments; navigateTo reads this record so a details screen with equal arguments is not pushed
 * twice. The same listener tells an optional NavigationStateListener whether the scores
 * destination is on the back stack and whether a previously seen destination has left it. Back
 * presses go through the injected dispatcher, bound to the view's lifecycle.
 */
package com.opera.android.apexfootball

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavArgs
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.apexfootball.page.SearchPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import unnamed.ActionGlobalFootballMatchDetails
import unnamed.ActionGlobalFootballMatchDetailsNew
import unnamed.ActionGlobalFootballTeamDetails
import unnamed.ActionGlobalFootballTournamentDetails
import unnamed.BackPressedHandler
import unnamed.DialogShowListener
import unnamed.NativeMatchDetailsFragmentArgs
import unnamed.FootballSearchNavAction
import unnamed.FootballTeamFragmentArgs
import unnamed.FootballTournamentFragmentArgs
import unnamed.FrameBinding
import unnamed.HiltBottomSheet
import unnamed.RemoteConfig
import unnamed.getParcelableCompat
import unnamed.navigateSafely

@AndroidEntryPoint
open class FootballMainFragment : HiltBottomSheet() {
    lateinit var navController: NavController
    var stateListener: NavigationStateListener? = null
    var dismissCallback: (() -> Unit)? = null

    /**
     * Calls dismissCallback when one is set and does nothing otherwise; subclasses may override
     * it.
     */
    open fun requestDismiss() {
        val cb = dismissCallback
        if (cb != null) {
            cb.invoke()
        }
    }

    /**
     * The listener overwrites this on every destination change, even when no stateListener is set.
     * It stays null until the first change, and isCurrentDestination then answers false.
     */
    private var currentDestination: CurrentDestination? = null

    @Inject
    lateinit var oscoreRemoteConfig: RemoteConfig

    @Inject
    lateinit var onBackPressedDispatcher: OnBackPressedDispatcher

    private data class CurrentDestination(val destination: NavDestination, val args: Bundle?)

    /**
     * One instance is registered per created view, and its lastDestination persists across
     * callbacks.
     */
    private class DestinationChangedListener(
        val navController: NavController,
        val fragment: FootballMainFragment
    ) : NavController.OnDestinationChangedListener {
        /**
         * The last destination seen while scores was on the back stack. It is reset to null
         * whenever scores is absent.
         */
        var lastDestination: CurrentDestination? = null
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // Starts true and becomes false only when the scores entry is found below.
            var failedToSplashScores = true
            var restoredScores = false
            var restoredOther = false
            val scoresDestinationId = R.id.footballScores

            // getBackStackEntry throws when the destination is not on the back stack
            try {
                // If the graph started at the onboarding graph and scores was never pushed, this
                // throws and the flag stays true.
                navController.getBackStackEntry(scoresDestinationId)
                failedToSplashScores = false
            } catch (_: RuntimeException) {
            }

            fragment.currentDestination = CurrentDestination(destination, arguments)

            fragment.stateListener?.let {
                // True when scores is on the stack but nothing was recorded before, e.g. the first
                // change after the graph is set, or the first change after scores reappears.
                restoredScores = !failedToSplashScores && lastDestination == null
                val last = lastDestination
                if (last != null) {
                    val lastDestinationId: Int = last.destination.id
                    // If the previously recorded destination's id is no longer on the back stack,
                    // for instance because it was popped, restoredOther is reported as true.
                    try {
                        navController.getBackStackEntry(lastDestinationId)
                    } catch (_: RuntimeException) {
                        restoredOther = true
                    }
                }
                it.onNavigationStateChanged(fragment, failedToSplashScores, restoredScores, restoredOther)
            }

            // Forgetting the last destination while scores is missing makes the next change with
            // scores present report restoredScores.
            lastDestination = if (failedToSplashScores) null else fragment.currentDestination
        }
    }

    interface NavigationStateListener {
        fun onNavigationStateChanged(
            fragment: Fragment,
            failedToSplashScores: Boolean,
            restoredScores: Boolean,
            restoredOther: Boolean
        )
    }

    sealed class TargetScreen : Parcelable {
        @Parcelize
        object Home : TargetScreen()

        @Parcelize
        data class MatchDetails(
            val matchId: Long,
            val match: Match?,
            val initialPageId: String? = null,
            val extraPageInfo: String? = null,
        ) : TargetScreen()

        @Parcelize
        class TeamDetails(
            val team: Team,
            val initialPageId: String? = null
        ) : TargetScreen()

        @Parcelize
        class TournamentDetails(
            val tournament: Tournament,
            val initialPageId: String? = null
        ) : TargetScreen()

        @Parcelize
        object Search : TargetScreen()

        @Parcelize
        object Onboarding : TargetScreen()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(DialogShowListener(this))
        val behavior = dialog.behavior
        // The sheet skips the collapsed state, so dragging it down from expanded hides it.
        behavior.skipCollapsed = true
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_football_main, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = view.run { FrameBinding.bind(this) }

        // A missing or unreadable argument falls back to Home.
        val target = arguments?.getParcelableCompat(TARGET_SCREEN, TargetScreen::class.java)
            ?: TargetScreen.Home

        val host = binding.footballNavHostFragment.getFragment<NavHostFragment>()
        // The listener is added before setGraph, so the start destination that setGraph shows is
        // also reported.
        navController = host.navController.apply {
            DestinationChangedListener(this, this@FootballMainFragment)
                .also {
                    addOnDestinationChangedListener(it)
                }
        }
        navController.navInflater.inflate(R.navigation.football_navigation_graph).apply {
            // Only Onboarding starts at the onboarding graph. Every other target starts at scores,
            // so details screens are pushed on top of it.
            setStartDestination(if (target == TargetScreen.Onboarding) R.id.footballOnboardingGraph else R.id.footballScores)
            navController.setGraph(this, null)
            // Skipped when state is restored, so the target is not pushed again onto the back
            // stack that the NavController restores.
            if (savedInstanceState == null) {
                navigateTo(target)
            }
        }
        observeBackPressed(navController)
    }

    fun navigateTo(target: TargetScreen) {
        when (target) {
            is TargetScreen.MatchDetails -> {
                // Remote config chooses the newer or the older match details action. Both are
                // compared against footballMatchDetails, using NativeMatchDetailsFragmentArgs.
                val action = if (oscoreRemoteConfig.isEnabled())
                    ActionGlobalFootballMatchDetailsNew(
                        target.matchId,
                        target.match,
                        target.initialPageId,
                        target.extraPageInfo
                    )
                else
                    ActionGlobalFootballMatchDetails(
                        target.matchId,
                        target.match,
                        target.initialPageId,
                        target.extraPageInfo
                    )
                // Navigation is skipped when the same destination is already showing with
                // arguments that parse as equal.
                if (!isCurrentDestination(
                        R.id.footballMatchDetails,
                        action.extras,
                        NativeMatchDetailsFragmentArgs::fromBundle
                    )
                ) {
                    navController.navigateSafely(action)
                }
            }
            is TargetScreen.TeamDetails -> {
                val action = ActionGlobalFootballTeamDetails(
                    target.team,
                    target.initialPageId
                )
                if (!isCurrentDestination(
                        R.id.footballTeam,
                        action.extras,
                        FootballTeamFragmentArgs::fromBundle
                    )
                ) {
                    navController.navigateSafely(action)
                }
            }
            is TargetScreen.TournamentDetails -> {
                val action = ActionGlobalFootballTournamentDetails(
                    target.tournament,
                    target.initialPageId
                )
                if (!isCurrentDestination(
                        R.id.footballTournament,
                        action.extras,
                        FootballTournamentFragmentArgs::fromBundle
                    )
                ) {
                    navController.navigateSafely(action)
                }
            }
            TargetScreen.Home -> {
                // Pops back to scores and keeps it on the stack; does nothing if scores is already
                // current.
                if (navController.currentDestination?.id != R.id.footballScores) {
                    navController.popBackStack(R.id.footballScores, inclusive = false)
                }
            }
            TargetScreen.Search -> {
                // Search has no duplicate check and always navigates.
                navController.navigateSafely(FootballSearchNavAction(SearchPage.All))
            }
            // Nothing to do here, because onViewCreated already made the onboarding graph the
            // start destination.
            TargetScreen.Onboarding -> {}
        }
    }

    /**
     * Parses both the stored and the new bundle with fromBundle and compares the results with
     * equals. It returns false when there is no current destination, when the id differs, or when
     * the current arguments are null. Example: showing team A and asking for team A with the same
     * initialPageId gives true when the parsed args are equal, so navigateTo does nothing.
     */
    private fun isCurrentDestination(
        @IdRes destinationId: Int,
        newArguments: Bundle,
        fromBundle: (Bundle) -> NavArgs
    ): Boolean {
        return currentDestination?.run {
            destination.id == destinationId &&
                    (args?.let { fromBundle(it) == fromBundle(newArguments) } ?: false)
        } ?: false
    }

    open fun observeBackPressed(navController: NavController) {
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks.
        onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            BackPressedHandler(navController, this)
        )
    }

    companion object {
        /**
         * Bundle key under which onViewCreated looks up the TargetScreen.
         */
        private const val TARGET_SCREEN = "target_screen"
    }
}
