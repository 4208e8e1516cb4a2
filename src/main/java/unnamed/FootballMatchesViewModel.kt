/*
 * Loads scores starting one day back and publishes them as a flat list of match items and
 * tournament headers. Each match item is flagged when its id is in the favourite match ids at load
 * time. The list goes through matchesFlow2 into tournamentsState and is also given to
 * NetworkRetryFlow.
 */
package unnamed

import java.util.Calendar
import java.util.Date

class FootballMatchesViewModel(
    footballRepository: FootballRepository,
    val getScoresUseCase: GetScoresUseCase,
    networkInfo: NetworkInfo
) : androidx.lifecycle.ViewModel() {

    /**
     * Starts as an empty list, so items built before the first favourites value arrives are never
     * flagged.
     */
    val matchesState = FlowUtils.stateIn(
        FlowUtils.distinctValues(footballRepository.favouritesDao.getFavouriteMatchIds()),
        ViewModelScopes.get(this), SharingPolicy.defaultPolicy(), emptyList<Long>()
    )

    val matchesFlow2 = SharedFlowFactory.create<List<Any>?>()
    val tournamentsState = FlowUtils.stateIn(
        matchesFlow2,
        ViewModelScopes.get(this), SharingPolicy.defaultPolicy(), emptyList<Any>()
    )

    val retryFlow = NetworkRetryFlow(matchesFlow2, networkInfo)

    suspend fun loadScores() {
        val date: Date = Date()
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // Same time of day, one calendar day earlier; Calendar carries the change across month and
        // year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -1)

        val fromDate = calendar.getTime()

        val scoresUseCaseResult = getScoresUseCase.getScores(fromDate, null, true)

        // Each tournament contributes its match items combined with one header item through
        // ListUtils.plus.
        val newList = if (scoresUseCaseResult != null) {
            scoresUseCaseResult.tournaments.flatMap { tournamentMatches ->
                ListUtils.plus(
                    tournamentMatches.matches.map { m ->
                        MatchItem(
                            m,
                            (matchesState.state.value as List<*>).contains(m.id),
                            null
                        )
                    },
                    TournamentHeaderItem(tournamentMatches.tournament, null)
                )
            }
        } else {
            // A null result is emitted as null rather than an empty list, so collectors can tell
            // no data from no matches.
            null
        }

        matchesFlow2.emit(newList)
    }
}
