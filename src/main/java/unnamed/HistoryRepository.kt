package unnamed

import androidx.room.RoomDatabase

class HistoryRepository(val database: RoomDatabase) : HistoryDao {

    val insertAdapter = HistoryInsertAdapter(3)

    override suspend fun findById(id: String): HistoryEntity? {
        val query = HistoryByIdQuery(id)
        // Reads pass the flags as true, false and writes pass them as false, true.
        return DbUtil.performSuspending(this.database, query, true, false)
    }

    override suspend fun deleteById(n: Int) {
        val query = HistoryDeleteQuery(n)
        DbUtil.performSuspending(this.database, query, false, true)
    }


    override suspend fun getCount(): Int {
        val query = HistoryCountQuery()
        return DbUtil.performSuspending(this.database, query, true, false)
    }

    override suspend fun insert(data: HistoryEntity) {
        val queries = HistoryInsertQuery(this, data)
        DbUtil.performSuspending(this.database, queries, false, true)
    }

    /**
     * The position update runs inside a database transaction.
     */
    override suspend fun updatePosition(entity: HistoryEntity, position: Int) {
        val params = HistoryInsertBlock(this, entity, position, null)
        DbUtil.runInTransaction(database, params)
    }
}
