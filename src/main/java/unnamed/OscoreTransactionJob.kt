/*
 * Runs block in one transaction, committing only if it returns without throwing; endTransaction
 * always runs.
 */
package unnamed

import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase

suspend fun <R> OscoreDatabase.transaction(block: suspend () -> R): R {
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
