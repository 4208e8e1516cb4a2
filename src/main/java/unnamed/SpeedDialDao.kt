package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the speed_dials table.
 */
interface SpeedDialDao {
    /** Replaces every speed dial with the given list. */
    suspend fun replaceAll(list: List<SpeedDialEntity>) {
        deleteAll()
        insertAll(list)
    }

    suspend fun deleteAll()

    suspend fun deleteById(publisherId: String)

    fun count(): Int?

    /** All speed dials in their order, updated as the table changes. */
    fun observeAll(): Flow<List<SpeedDialEntity>>

    /** Adds one speed dial, or replaces the one of the same publisher. */
    suspend fun addSpeedDial(entity: SpeedDialEntity) {
        insertAll(listOf(entity))
    }

    suspend fun insertAll(list: List<SpeedDialEntity>)
}
