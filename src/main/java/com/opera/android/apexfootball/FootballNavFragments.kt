package com.opera.android.apexfootball

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import com.opera.android.apexfootball.page.SearchPage
import unnamed.ActionGlobalFootballMatchDetails
import unnamed.ActionGlobalFootballTeamDetails
import unnamed.ActionGlobalFootballTournamentDetails
import unnamed.FootballSearchNavAction
import unnamed.navigateSafely

/**
 * The embedded football host with the football graph; it opens [target] once, on its first start.
 * A host the system recreates keeps the back stack its controller restored.
 */
fun FootballNavFragment.Companion.newInstance(target: FootballMainFragment.TargetScreen): FootballNavFragment {
    val fragment = FootballNavFragment()
    fragment.arguments = bundleOf(NavHostFragment.KEY_GRAPH_ID to R.navigation.football_navigation_graph)
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            fragment.navigateTo(target)
        }
    })
    return fragment
}

/** Opens [target] in this host's graph, as FootballMainFragment.navigateTo does for the sheet. */
fun FootballNavFragment.navigateTo(target: FootballMainFragment.TargetScreen) {
    val nav = navController
    when (target) {
        is FootballMainFragment.TargetScreen.MatchDetails -> nav.navigateSafely(
            ActionGlobalFootballMatchDetails(target.matchId, target.match, target.initialPageId, target.extraPageInfo))
        is FootballMainFragment.TargetScreen.TeamDetails -> nav.navigateSafely(
            ActionGlobalFootballTeamDetails(target.team, target.initialPageId))
        is FootballMainFragment.TargetScreen.TournamentDetails -> nav.navigateSafely(
            ActionGlobalFootballTournamentDetails(target.tournament, target.initialPageId))
        FootballMainFragment.TargetScreen.Home -> if (nav.currentDestination?.id != R.id.footballScores) {
            nav.popBackStack(R.id.footballScores, false)
        }
        FootballMainFragment.TargetScreen.Search -> nav.navigateSafely(FootballSearchNavAction(SearchPage.All))
        FootballMainFragment.TargetScreen.Onboarding -> nav.navigate(R.id.footballOnboardingGraph)
    }
}
