/*
 * Implements the history DAO on a Room database by passing each query object to Room's suspending
 * runner. Reads run read-only without a transaction. Writes run writable inside a transaction.
 * updatePosition runs its block through performInTransactionSuspending.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

class HistoryRepository(val database: RoomDatabase) : HistoryDao {

    val insertAdapter = HistoryInsertAdapter(3)

    override suspend fun findById(id: String): HistoryEntity? {
        val query = HistoryByIdQuery(id)
        return performSuspending(this.database, true, false, query)
    }

    override suspend fun deleteById(n: Int) {
        val query = HistoryDeleteQuery(n)
        performSuspending(this.database, false, true, query)
    }


    override suspend fun getCount(): Int {
        val query = HistoryCountQuery()
        return performSuspending(this.database, true, false, query)
    }

    override suspend fun insert(data: HistoryEntity) {
        val queries = HistoryInsertQuery(this, data)
        performSuspending(this.database, false, true, queries)
    }

    override suspend fun updatePosition(entity: HistoryEntity, position: Int) {
        val params = HistoryInsertBlock(this, entity, position)
        // The block runs inside one transaction, so its steps commit or roll back together.
        performInTransactionSuspending(database) { params.run() }
    }
}
