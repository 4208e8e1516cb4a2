package unnamed

import com.opera.android.apexfootball.model.SubscribedFullTeam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Cold flow: each collect maps every stored team list through a new SubscribedFullTeamMapper. */
class SubscribedTeamsFlow(
    @JvmField val source: Flow<List<SubscribedTeam>>,
    @JvmField val repository: FootballRepository,
    @JvmField val kind: Int,
) : Flow<List<SubscribedFullTeam>> {
    override suspend fun collect(collector: FlowCollector<List<SubscribedFullTeam>>) {
        source.collect(SubscribedFullTeamMapper(collector, repository))
    }
}
