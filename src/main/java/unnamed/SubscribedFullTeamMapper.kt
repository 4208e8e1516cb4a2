/*
 * Flow collector that casts each incoming value to a list of SubscribedTeam and converts every
 * element with SubscriptionMapper's team extension. Each element gets the repository's isEnabled
 * result, read again per element, and the mapped list is emitted downstream.
 */
package unnamed

import com.opera.android.apexfootball.model.SubscribedFullTeam
import kotlinx.coroutines.flow.FlowCollector

class SubscribedFullTeamMapper<T>(private val upstream: FlowCollector<List<SubscribedFullTeam>>,
        private val subscriptionChecker: FootballRepository) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        upstream.emit(
                (value as List<SubscribedTeam>).map {
                    with(SubscriptionMapper) {
                        it.team(subscriptionChecker.isEnabled())
                    }
                },
        )
    }
}
