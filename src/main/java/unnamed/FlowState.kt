package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** A read-only state flow handed to observers; collecting it collects its source. */
class FlowState(@JvmField val source: StateFlow<*>) : Flow<Any?> {
    @JvmField val state: StateFlow<*> = source

    @JvmField val flow: Flow<*> = source

    @JvmField val sharedFlow: StateFlow<*> = source

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(collector)
    }
}
