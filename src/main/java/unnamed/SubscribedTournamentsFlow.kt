/*
 * Wraps a source flow of tournament states so that collecting it yields Tournament lists; each
 * collect call starts a fresh collection of the source through a new
 * SubscribedTournamentsCollector.
 */
package unnamed

import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribedTournamentsFlow(@JvmField val source: Flow<List<TournamentState>>, @JvmField val repository: FootballRepository) : Flow<List<Tournament>> {
    override suspend fun collect(collector: FlowCollector<List<Tournament>>) {
        val mappingCollector = SubscribedTournamentsCollector(collector, this.repository)
        this.source.collect(mappingCollector)
    }
}
