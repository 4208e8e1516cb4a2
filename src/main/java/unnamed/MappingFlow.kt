/*
 * Collecting this flow collects the source and routes every emitted list through a
 * MappingCollector2 wrapped around the downstream collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(val source: Flow<List<NotificationModel>>) : Flow<List<NotificationHistoryItem>> {

    override suspend fun collect(collector: FlowCollector<List<NotificationHistoryItem>>) {
        val source = this.source
        source.collect(MappingCollector2(collector))
    }
}
