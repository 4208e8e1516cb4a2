/*
 * Adapts the football service interface onto use cases, a repository and a controller supplied
 * through the constructor, running most asynchronous work in the injected coroutine scope. Fetch
 * methods launch a use case and translate its success or failure into the caller's callback type.
 * Observe methods wrap repository DAO flows and forward each emitted list to an observer. Flows
 * started through observeFlow are kept per tag, so registering again with the same tag cancels the
 * earlier collection. Navigation either forwards to the tournament listener or drives an embedded
 * fragment, reading the stored onboarding flag first for the home screen.
 */
package com.opera.android.apexfootball

import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ApexFootballReporter
import unnamed.ApexFootballService
import unnamed.BettingOddSelection
import unnamed.EventsObserver
import unnamed.FootballPage
import unnamed.FlowState
import unnamed.FollowMatchUseCase
import unnamed.FollowTeamUseCase
import unnamed.FollowedObserver
import unnamed.FootballHomePage
import unnamed.FootballMatchPage
import unnamed.FootballPrefs
import unnamed.FootballPublisher
import unnamed.FootballRepository
import unnamed.FootballSearchPage
import unnamed.FootballSettingsChecker
import unnamed.FootballTeamPage
import unnamed.FootballTournamentPage
import unnamed.GetFullMatchUseCase
import unnamed.GetFullTeamUseCase
import unnamed.GetFullTournamentUseCase
import unnamed.MatchPublisher
import unnamed.OnboardingCompletedFlow
import unnamed.ScoresOddsController
import unnamed.SubscribedMatchesFlow
import unnamed.SubscribedTeamMapper
import unnamed.SubscribedTeamsFlow
import unnamed.SubscribedTournamentsFlow
import unnamed.SubscriptionType
import unnamed.SwitchFunction
import unnamed.TeamListFlow
import unnamed.TournamentListMapper
import unnamed.TournamentPublisher
import unnamed.TournamentListener
import unnamed.TournamentSyncer
import unnamed.TournamentsObserver

class NewsApexFootballImpl(
    private val apexFootball: TournamentListener,
    private val coroutineScope: CoroutineScope,
    internal val footballPrefs: FootballPrefs,
    internal val footballRepository: FootballRepository,
    private val getFullMatchUseCase: GetFullMatchUseCase,
    internal val followMatchUseCase: FollowMatchUseCase,
    private val getFullTeamUseCase: GetFullTeamUseCase,
    internal val followTeamUseCase: FollowTeamUseCase,
    private val getFullTournamentUseCase: GetFullTournamentUseCase,
    private val followTournamentUseCase: TournamentSyncer,
    internal val refreshSubscribedListUseCase: FootballSettingsChecker,
    private val scoresOddsController: ScoresOddsController,
    internal val footballReporter: ApexFootballReporter,
) : ApexFootballService {
    /**
     * Holds one collection job per observer tag and is written only by observeFlow. Finished jobs
     * are never removed, so an entry stays until the same tag registers again.
     */
    private val jobsByTag: MutableMap<Any, Job> = mutableMapOf()

    override fun createEmbeddedFootballFragment(): FootballNavFragment {
        // runBlocking blocks the calling thread until the first onboarding value is read from the
        // prefs data store, because the fragment needs its start screen when it is created. False
        // opens Onboarding and true opens Home.
        return runBlocking {
            val onboardingCompleted = OnboardingCompletedFlow(footballPrefs.dataStore.data).first()
            val targetScreen = if (onboardingCompleted) FootballMainFragment.TargetScreen.Home else FootballMainFragment.TargetScreen.Onboarding

            FootballNavFragment.newInstance(targetScreen)
        }
    }

    override fun navigate(target: FootballPage) {
        // Each page type goes to a different listener callback. Match pages pass only the match
        // id, while team and tournament pages also pass their initial page id.
        when (target) {
            FootballHomePage -> apexFootball.onLoadingStarted()
            is FootballMatchPage -> apexFootball.onTournamentUpdated(target.matchId)
            FootballSearchPage -> apexFootball.onLoadingFinished()
            is FootballTeamPage -> apexFootball.onTeamSelected(target.team, target.initialPageId)
            is FootballTournamentPage -> apexFootball.onTournamentSelected(target.tournament, target.initialPageId)
        }
    }

    override fun navigateEmbeddedFragment(fragment: FootballNavFragment, target: FootballPage) {
        when (target) {
            // Home is the only case that launches a coroutine to read the onboarding flag, so its
            // navigation happens after this call returns. The other pages navigate at once on the
            // calling thread.
            FootballHomePage -> coroutineScope.launch {
                val onboardingCompleted = OnboardingCompletedFlow(footballPrefs.dataStore.data).first()

                if (onboardingCompleted) {
                    fragment.navigateTo(FootballMainFragment.TargetScreen.Home)
                } else {
                    fragment.navigateTo(FootballMainFragment.TargetScreen.Onboarding)
                }
            }

            FootballSearchPage -> fragment.navigateTo(FootballMainFragment.TargetScreen.Search)
            is FootballMatchPage -> fragment.navigateTo(FootballMainFragment.TargetScreen.MatchDetails(target.matchId, null, target.initialPageId))
            is FootballTeamPage -> fragment.navigateTo(FootballMainFragment.TargetScreen.TeamDetails(target.team, target.initialPageId))
            is FootballTournamentPage -> fragment.navigateTo(FootballMainFragment.TargetScreen.TournamentDetails(target.tournament, target.initialPageId))
        }
    }

    override fun fetchMatch(
        matchId: Long,
        shouldFollow: Boolean,
        callback: MatchPublisher.SubscriptionCallback,
    ) {
        // The callback is completed later, from the launched coroutine. On success it receives
        // Result.success with an empty string. On failure it receives an Exception whose message
        // is the string form of the failure state.
        coroutineScope.launch {
            val shouldFollow = getFullMatchUseCase.invoke(matchId = matchId, shouldFollow = shouldFollow)
            callback.onResult(
                when (shouldFollow) {
                    is ContextualState.Result.Success -> Result.success("")

                    is ContextualState.Result.Failures -> Result.failure(Exception("$shouldFollow"))
                },
            )
        }
    }

    /** The stored match with [matchId]; null when it is not stored. */
    internal suspend fun fullMatchUseCase(matchId: Long): Match? =
        (getFullMatchUseCase(matchId, false) as? ContextualState.Result.Success)?.value

    override fun observeTournament(
        tag: TournamentPublisher,
        observer: TournamentsObserver,
    ) {
        // The tournament DAO flow is wrapped together with the repository, and each resulting list
        // goes to the observer through the tag-keyed job.
        observeFlow(tag, SubscribedMatchesFlow(footballRepository.dao.tournaments(), footballRepository), observer)
    }

    override fun observeMatch(
        tag: MatchPublisher,
        observer: TournamentListMapper,
    ) {
        observeFlow(tag, SubscribedTournamentsFlow(footballRepository.dao.matches(), footballRepository), observer)
    }

    override fun observeTeam(
        tag: FootballPublisher,
        observer: SwitchFunction,
    ) {
        // Team lists are wrapped twice before each emission reaches the observer: first by
        // SubscribedTeamsFlow with a trailing 0, then by TeamListFlow.
        observeFlow(tag, TeamListFlow(SubscribedTeamsFlow(footballRepository.dao.teams(), footballRepository, 0)), observer)
    }

    override suspend fun updateFollowedList(items: ArrayList<FavoritesTabPage>) {
        scoresOddsController.updateFollowedList(items)
    }

    override fun observeFollowChanges(observer: SubscribedTeamMapper) {
        // The tracking call finishes before collection starts, and collection lasts as long as the
        // teams flow stays open. Each call adds another collector that jobsByTag does not track,
        // so only cancelling the scope stops it.
        coroutineScope.launch {
            refreshSubscribedListUseCase.trackFootballEvent(SubscriptionType.Team)
            footballRepository.dao.teams().collect { teams ->
                observer(teams)
            }
        }
    }

    override fun observeEvents(observer: EventsObserver) {
        coroutineScope.launch {
            // Every reported error maps to the same NewsUpdatesError event, and the error value
            // itself never reaches the observer.
            getFullTournamentUseCase.invoke().subscribeToErrors { error ->
                observer.onGesturePerformed(MainNavigationEvents.NewsUpdatesError)
            }
        }
    }

    override fun observeFollowed(observer: FollowedObserver) {
        coroutineScope.launch {
            refreshSubscribedListUseCase.trackFootballEvent(SubscriptionType.Team)
            // Changes carry no data to the observer; each one is reported as Unit, so the observer
            // has to re-query what changed.
            footballRepository.dao.followedChanges().collect {
                observer.onUpdate(Unit)
            }
        }
    }

    override fun fetchTeam(
        teamId: Long,
        shouldFollow: Boolean,
        callback: FootballPublisher.FavoriteCallbackAdapter,
    ) {
        coroutineScope.launch {
            val shouldFollow = getFullTeamUseCase.invoke(teamId = teamId, shouldFollow = shouldFollow)
            // The adapter takes the outcome as a Boolean: true only when the team was found.
            callback.invoke(shouldFollow is ContextualState.Result.Success)
        }
    }

    override fun requestSubscribedTeams(callback: (Any?) -> Any?) {
        coroutineScope.launch {
            // Only the first emission is taken, so the callback fires once with a snapshot instead
            // of on every change.
            callback(TeamListFlow(SubscribedTeamsFlow(footballRepository.dao.teams(), footballRepository, 0)).first())
        }
    }

    override fun checkSubscription(teamId: Long, refresh: Boolean, callback: (Any?) -> Any?) {
        // Reports true when any element of the subscribed list is a Team with this id. A non-list
        // result or non-Team elements count as no match. For example, with teams 3 and 7 stored,
        // teamId 7 gives true and 5 gives false.
        requestSubscribedTeams { teams ->
            callback((teams as? List<*>).orEmpty().any { (it as? Team)?.id == teamId })
        }
    }

    override fun fetchTournament(tournamentId: Long, shouldFollow: Boolean, callback: TournamentPublisher.SubscriptionCallback) {
        // Mirrors fetchMatch: success becomes a success holding an empty string, and any failure
        // becomes an Exception carrying the failure state's string form.
        coroutineScope.launch {
            val shouldFollow = getFullTournamentUseCase.invoke(tournamentId = tournamentId, shouldFollow = shouldFollow)
            callback.onResult(
                when (shouldFollow) {
                    is ContextualState.Result.Success -> kotlin.Result.success("")

                    is ContextualState.Result.Failures -> kotlin.Result.failure(kotlin.Exception("$shouldFollow"))
                },
            )
        }
    }

    /**
     * Suspends the caller until the controller finishes; nothing is launched on the scope here.
     */
    override suspend fun refreshOdds(matchId: Long, selection: BettingOddSelection, shouldFollow: Boolean) {
        scoresOddsController.refreshOdds(matchId, selection, shouldFollow)
    }

    /**
     * Both values come straight from the controller, so their content and lifetime follow it.
     */
    override fun observeEnabled(): Flow<Boolean> = scoresOddsController.enabled
    override fun getState(): FlowState = scoresOddsController.state

    private fun <T> observeFlow(tag: Any, flow: Flow<List<T>>, callback: (List<T>) -> Any?) {
        // Cancelling before storing the new job keeps at most one live collection per tag. Without
        // this step, an observer registered again under the same tag would receive every emission
        // twice.
        jobsByTag[tag]?.cancel() // cancel previous if exists
        // launchIn starts collecting at once in the injected scope, and the callback's return
        // value is discarded.
        jobsByTag[tag] = flow.onEach { callback(it) }.launchIn(coroutineScope)
    }
}
