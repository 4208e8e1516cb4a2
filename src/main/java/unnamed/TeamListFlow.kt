package unnamed

import com.opera.android.apexfootball.model.SubscribedFullTeam
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The followed teams alone, without how they are followed. */
class TeamListFlow(private val source: Flow<List<SubscribedFullTeam>>) : Flow<List<Team>> {
    override suspend fun collect(collector: FlowCollector<List<Team>>) {
        source.collect { teams -> collector.emit(teams.map { it.team }) }
    }
}
