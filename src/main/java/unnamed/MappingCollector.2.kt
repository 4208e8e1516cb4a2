package unnamed

class MappingCollector(val collector: DataCollector<List<NotificationHistoryItem>>) : DataCollector<List<NotificationHistoryEntry>> {

    override suspend fun emit(value: List<NotificationHistoryEntry>) {
        val collector = this.collector
        // Each history entry becomes one list item.
        val mappedList = value.map { NotificationHistoryItem(it) }
        // An empty history list is still emitted, as an empty item list.
        collector.emit(mappedList)
    }
}
