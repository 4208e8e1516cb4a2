/*
 * Maps a flow of Preferences to a list of recent search queries. Each emitted Preferences has its
 * stored string split on newlines and sent downstream.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchQueriesFlow(
    private val upstream: Flow<Preferences>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(RecentSearchQueriesCollector(collector))
    }

    class RecentSearchQueriesCollector(
        private val collector: FlowCollector<List<String>>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val recentSearchQueries = value[FootballPrefKeys.recentSearchQueries]
            // A missing key gives an empty list, and a stored "a\nb" gives [a, b].
            val searchQueries = recentSearchQueries?.split("\n") ?: emptyList()
            collector.emit(searchQueries)
        }
    }
}
