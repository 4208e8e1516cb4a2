/*
 * Wraps a list flow so that each list the source emits is first passed through the fragment's ad
 * handler, giving one downstream emission per upstream one.
 */
package unnamed

import com.opera.android.apexfootball.scores.FootballScoresPageFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FootballScoresAdFlow(
    val source: Flow<List<ScoresListItem>>,
    val fragment: FootballScoresPageFragment,
    val settings: ScoresSettings,
) : Flow<List<ScoresListItem>> {
    override suspend fun collect(collector: FlowCollector<List<ScoresListItem>>) {
        source.collect(AdMappingCollector(collector, fragment, settings))
    }
}
