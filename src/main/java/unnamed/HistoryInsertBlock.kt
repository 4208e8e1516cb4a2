package unnamed

/**
 * Holds the arguments for one history insert and performs it when run is called.
 */
class HistoryInsertBlock(
    private val historyDao: HistoryRepository,
    private val historyEntity: HistoryEntity,
    private val historyId: Int,
) {
    suspend fun run() {
        SetFactory.insert(historyDao, historyEntity, historyId)
    }
}
