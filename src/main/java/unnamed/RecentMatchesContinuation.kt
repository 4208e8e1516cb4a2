/*
 * Builds two flows for one match id, the match events and the mapped and refreshed recent matches,
 * and joins them so each combined pair updates the view model's state. UpdateRecentMatchesState is
 * the suspend body run for each pair: it builds a RecentMatchesState and writes it to viewState.
 * Its flag records whether the events part equals MatchEventsLoaded.
 */
package unnamed

suspend fun MatchEventsViewModel.updateRecentMatchStat(matchId: Long) {
    val matchRepository = repository
    val dataSource = matchRepository.dataSource
    val matchEvents = gsa(MatchEventsFlowBlock(dataSource, matchId, null))
    val recentMatches = dataSource.dao.observeRecentMatches(matchId)
    val mappedMatches = MatchStatisticsMappingFlow(recentMatches, dataSource, 1)
    val refreshedMatches = x74.s(
        RecentMatchesMappingFlow(mappedMatches, matchRepository, 0),
        RecentMatchesRefresh(null, matchRepository, matchId)
    )
    val recentMatchesFlow = RecentMatchesResultFlow(refreshedMatches, 0)
    val pairing = EventsAndMatchesPair(3, null)
    val update = UpdateRecentMatchesState(this, null)
    // Pairs the latest values of both flows and passes each pair to the state update
    j02.a(g94.a(pb8.a, update), j94(pairing as py4, null), k94.a, arrayOf<s74>(matchEvents, recentMatchesFlow))
}

class UpdateRecentMatchesState(
    @JvmField val viewModel: MatchEventsViewModel,
    completion: sg2<Any?>?
) : tfc(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var pair: Any? = null

    /**
     * Each call makes a new instance holding its own pair, so concurrent updates never share the
     * pair field.
     */
    override fun create(value: Any?, completion: sg2<*>): sg2<Unit> {
        @Suppress("UNCHECKED_CAST")
        val update = UpdateRecentMatchesState(viewModel, completion as sg2<Any?>)
        update.pair = value
        @Suppress("UNCHECKED_CAST")
        return update as sg2<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // value must be an ll7 and completion an sg2, or the casts throw ClassCastException.
        return (create(value as ll7, completion as sg2<*>) as UpdateRecentMatchesState).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        uka.b(result)
        val events = this.pair as ll7
        // The second element must be RecentMatchesData, or the cast throws.
        val state = RecentMatchesState(events.a == MatchEventsLoaded, events.b as RecentMatchesData)
        viewModel.viewState.j(null, state)
        return Unit
    }
}
