package unnamed

import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribedMatchesFlow(
    private val source: Flow<List<MatchEntry>>,
    private val repository: FootballRepository
) : Flow<List<Match>> {

    /**
     * Collects the source flow and wraps the caller's collector so that each list is mapped before
     * it reaches the caller.
     */
    override suspend fun collect(collector: FlowCollector<List<Match>>) {
        // No work starts until collect is called.
        source.collect(SubscribedMatchesCollector(collector, repository))
    }
}
