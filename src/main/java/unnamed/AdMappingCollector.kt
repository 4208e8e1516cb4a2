package unnamed

import com.opera.android.apexfootball.scores.FootballScoresPageFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes each emitted list of score items through the fragment's
 * ad handler and forwards the resulting list to [collector].
 */
class AdMappingCollector<T>(
    val collector: FlowCollector<List<ScoresListItem>>,
    val fragment: FootballScoresPageFragment,
    val settings: ScoresSettings,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val scores = value as List<ScoresListItem>
        // The handler is read on every emission rather than captured once.
        val adHandler = fragment.apexFootballAdHandler
        val scoresWithAds = adHandler.loadAds(
            fragment.activity,
            scores,
            settings.adConfig(),
        ) as List<ScoresListItem>
        collector.emit(scoresWithAds)
    }
}
