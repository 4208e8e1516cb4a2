package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Maps each notification history list to its list items (moved here from MappingCollector.2.kt). */
class MappingCollector2(val collector: FlowCollector<List<NotificationHistoryItem>>) : FlowCollector<List<NotificationModel>> {

    override suspend fun emit(value: List<NotificationModel>) {
        val collector = this.collector
        // Each history entry becomes one list item.
        val mappedList = value.map { NotificationHistoryItem(it) }
        // An empty history list is still emitted, as an empty item list.
        collector.emit(mappedList)
    }
}
