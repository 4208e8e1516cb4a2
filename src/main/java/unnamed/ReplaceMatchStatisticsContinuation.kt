package unnamed

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

/**
 * Replaces the stored statistics of the match: its old rows go and the given ones are written, in one transaction.
 */
suspend fun MatchDaoImpl.replaceMatchStatistics(matchId: Long, statistics: ArrayList<*>): Unit {
    performInTransactionSuspending(__db) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM `oscoreMatchStat` WHERE `matchId` = ?").use { it.bindLong(1, matchId); it.step() }
        }
        @Suppress("UNCHECKED_CAST")
        insertStats(statistics as ArrayList<MatchStat>)
    }
}
