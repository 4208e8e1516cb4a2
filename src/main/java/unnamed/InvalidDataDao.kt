package unnamed

import kotlinx.coroutines.flow.Flow

/** The pushes the app discarded as invalid (table invalid_data_history of the push history database). */
abstract class InvalidDataDao {
    /** Emits the stored rows, newest first, again after each change of the table. */
    internal abstract fun observeAll(): Flow<List<InvalidDataHistoryEntity>>
}
