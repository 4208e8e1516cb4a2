package unnamed

import androidx.room.RoomDatabase

/**
 * Runs [block] in an immediate transaction on a write connection and returns its result.
 * The invalidation tracker is synced before and refreshed after, unless a transaction
 * is still open.
 */
suspend fun <R> RoomDatabase.performInTransactionSuspending(
    block: suspend () -> R
): R = useConnection(isReadOnly = false) { transactor ->
    val mode = TransactionConnection.TransactionMode.IMMEDIATE
    // Only the outermost transaction syncs the tracker; a nested call skips this.
    if (!transactor.inTransaction()) {
        invalidationTracker.sync()
    }
    val result = transactor.runInTransaction(mode) { block() }
    // The refresh is scheduled only after the outermost transaction closes, so nested calls do not
    // refresh early.
    if (!transactor.inTransaction()) {
        val tracker = invalidationTracker
        tracker.implementation.refreshInvalidationAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    result
}
