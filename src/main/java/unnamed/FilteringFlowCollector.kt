package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The value is cast to String?, so a non-string value throws ClassCastException.
 */
class FilteringFlowCollector<T>(val upstream: FlowCollector<T>, val predicate: ScoresOddsController) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val oldValue = predicate.settingsStore.dataStore.data.map { (it as Preferences).get(FootballPrefKeys.scoresOddsGame) }.first()
        // Only values that differ from the stored one are passed on; null counts as empty
        if ((oldValue ?: "") == ((value as String?) ?: "")) return
        upstream.emit(value)
    }

}
