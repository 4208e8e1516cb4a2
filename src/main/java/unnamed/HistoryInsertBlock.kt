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
        // Inserts, then trims the history to historyId entries by dropping the oldest.
        historyDao.insert(historyEntity)
        val count = historyDao.getCount()
        if (count > historyId) historyDao.deleteById(count - historyId)
    }
}
