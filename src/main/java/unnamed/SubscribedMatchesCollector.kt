/*
 * Turns each batch of match entries into matches and passes the resulting list to a downstream
 * collector.
 */
package unnamed

import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribedMatchesCollector(
    private val collector: FlowCollector<List<Match>>,
    private val repository: FootballRepository
) : FlowCollector<List<MatchEntry>> {

    /**
     * Receives one upstream list and emits exactly one list downstream, even when that list is
     * empty.
     */
    override suspend fun emit(value: List<MatchEntry>) {
        // The subscription status is read again for every entry. Entries whose mapping fails are
        // logged and left out, so three inputs with one failure produce two matches.
        val result = value.mapNotNull { entry ->
            val subscribed = repository.isSubscribed()

            val mapped = SubscriptionMapper.map(entry, subscribed)

            // Failed mappings are logged and skipped
            mapped.exceptionOrNull()?.let { throwable ->
                repository.logError(throwable)
            }
            mapped.getOrNull()
        }
        collector.emit(result)
    }
}
