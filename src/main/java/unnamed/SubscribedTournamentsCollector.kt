/*
 * Maps each emitted list of TournamentState to a Tournament list of the same size and order, built
 * from each state's id, and forwards it to the wrapped collector.
 */
package unnamed

import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.flow.FlowCollector

class SubscribedTournamentsCollector(@JvmField val collector: FlowCollector<List<Tournament>>, @JvmField val repository: FootballRepository) : FlowCollector<List<TournamentState>> {
    override suspend fun emit(value: List<TournamentState>) {
        val tournaments = java.util.ArrayList<Tournament>(value.size)
        val iterator = value.iterator()
        while (iterator.hasNext()) {
            val state = iterator.next()
            // The repository's notification flag is read again for every element.
            tournaments.add(SubscriptionMapper.toTournament(state.id, this.repository.areNotificationsEnabled()))
        }
        this.collector.emit(tournaments)
    }
}
