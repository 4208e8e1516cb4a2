package unnamed

import kotlinx.coroutines.flow.Flow

/** The bet slip's table `bet` (rows kept in `order`); BetDaoImpl is its Room implementation. */
interface BetDao {
    suspend fun insertBets(bets: Array<BetWithOrder>)

    suspend fun getBetCount(): Int

    fun observeBets(): Flow<List<BetWithOrder>>

    suspend fun getAllBets(): List<BetWithOrder>

    suspend fun deleteAll()

    suspend fun deleteByOrder(order: Int)

    suspend fun deleteByMatchAndSource(matchId: Long, origin: BetOrigin)

    suspend fun deleteByIds(ids: ArrayList<Long>)

    suspend fun getBetsByMatchAndOrigin(matchId: Long, origin: String): List<BetWithOrder>

    /** Saves the bet at the end of the slip (INSERT OR REPLACE: a bet saved again is replaced). */
    suspend fun upsertBet(entity: BetEntity) {
        val last = getLatestOrder()
        insertBets(arrayOf(BetWithOrder(entity, if (last == null) 0 else last.toInt() + 1)))
    }

    fun getLatestOrder(): Long?
}
