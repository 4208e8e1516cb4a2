package unnamed

import android.database.SQLException

public class EntityUpsertAdapter<T>(
    private val entityInsertAdapter: InsertAdapter,
    private val updateAdapter: UpdateAdapter
) {
    public fun upsert(connection: StreamProvider, entity: T) {
        // Insert first; only a constraint failure falls back to update, and any other SQLException
        // propagates.
        try {
            entityInsertAdapter.insert(connection, entity)
        } catch (ex: SQLException) {
            throwUnlessConstraintViolation(ex)
            updateAdapter.update(connection, entity)
        }
    }

    private companion object {
        // Only unique / primary key constraint failures fall through to the update.
        private fun throwUnlessConstraintViolation(ex: SQLException) {
            // A message-less exception can't be classified, so it is rethrown.
            val message = ex.message ?: throw ex
            val unique = message.contains("unique", ignoreCase = true)
            // Matching is by substring of the message text.
            val uniqueCode = message.contains("2067")
            val primaryKeyCode = message.contains("1555")
            if (unique || uniqueCode || primaryKeyCode) return
            throw ex
        }
    }
}
