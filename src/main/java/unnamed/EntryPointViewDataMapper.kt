/*
 * Adapts a flow collector to forward each emitted value as EntryPointViewData. Every value must be
 * an EntryPointData, or the cast throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EntryPointViewDataMapper<T> : FlowCollector<T> {
    val upstream: FlowCollector<EntryPointViewData>

    constructor(upstream: FlowCollector<EntryPointViewData>) {
        this.upstream = upstream
    }

    override suspend fun emit(entryPointViewData: T) {
        val entryPointViewData2 = entryPointViewData as EntryPointData
        val upstream = this.upstream
        val expirationDate = entryPointViewData2.expirationDate
        // An absent expiration date is encoded as -1L; otherwise its time value is passed on.
        val entryPointViewData7 = EntryPointViewData(entryPointViewData2.content, if (expirationDate != null) expirationDate.time else -1L)
        upstream.emit(entryPointViewData7)
    }
}
