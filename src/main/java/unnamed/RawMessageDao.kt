package unnamed

import kotlinx.coroutines.flow.Flow

/** The push messages as received (table raw_message_history of the push history database). */
abstract class RawMessageDao {
    /** Emits the stored rows, newest first, again after each change of the table. */
    abstract fun observeAll(): Flow<List<RawMessageHistoryEntry>>
}
