package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The value is cast to String?, so a non-string value throws ClassCastException.
 */
class FilteringFlowCollector<T>(val upstream: FlowCollector<T>, val predicate: ScoresOddsController) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val oldValue = MappedFlow(predicate.settingsStore.dataStore.data, 1).first()
        // Only values that differ from the stored one are passed on; null counts as empty
        if ((oldValue ?: "") == ((value as String?) ?: "")) return
        upstream.emit(value)
    }

}
