package unnamed

/** Maps each notification history list to its list items (moved here from MappingCollector.2.kt). */
class MappingCollector2(val collector: DataCollector<List<NotificationHistoryItem>>) : DataCollector<List<NotificationHistoryEntry>> {

    override suspend fun emit(value: List<NotificationHistoryEntry>) {
        val collector = this.collector
        // Each history entry becomes one list item.
        val mappedList = value.map { NotificationHistoryItem(it) }
        // An empty history list is still emitted, as an empty item list.
        collector.emit(mappedList)
    }
}
