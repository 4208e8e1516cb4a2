package unnamed

/** Room DAO of the play history (podcast episodes, games). */
interface HistoryDao {
    suspend fun findById(id: String): HistoryEntity?

    suspend fun deleteById(n: Int)

    suspend fun getCount(): Int

    suspend fun insert(data: HistoryEntity)

    suspend fun updatePosition(entity: HistoryEntity, position: Int)
}
