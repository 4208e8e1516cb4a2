package unnamed

/**
 * Cold wrapper: each collect subscribes to source again with its own mapping collector.
 */
class MappingFlow(val source: SharedDataFlow<List<NotificationHistoryEntry>>) : DataFlow<List<NotificationHistoryItem>> {

    override suspend fun collect(collector: DataCollector<List<NotificationHistoryItem>>) {
        val source = this.source
        source.collect(MappingCollector2(collector))
    }
}
