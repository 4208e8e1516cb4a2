package unnamed

import androidx.sqlite.SQLiteConnection

/** Writes one history row through the repository's insert adapter (a row with the same id is replaced). */
class HistoryInsertQuery(
    private val repository: HistoryRepository,
    private val entity: HistoryEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        repository.insertAdapter.insert(connection, entity)
    }
}
