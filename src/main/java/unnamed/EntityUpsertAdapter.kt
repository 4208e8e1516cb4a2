/*
 * Upserts an entity by inserting first and updating only when the insert fails on a constraint.
 * Any other SQLException is rethrown, so callers see real errors unchanged.
 */
package unnamed

import android.database.SQLException
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection

public class EntityUpsertAdapter<T>(
    private val entityInsertAdapter: EntityInsertAdapter<T>,
    private val updateAdapter: EntityDeleteOrUpdateAdapter<T>
) {
    public fun upsert(connection: SQLiteConnection, entity: T) {
        try {
            entityInsertAdapter.insert(connection, entity)
        } catch (ex: SQLException) {
            throwUnlessConstraintViolation(ex)
            updateAdapter.handle(connection, entity)
        }
    }

    private companion object {
        // Only unique / primary key constraint failures fall through to the update.
        private fun throwUnlessConstraintViolation(ex: SQLException) {
            // An exception with no message cannot be classified, so it is rethrown as is.
            val message = ex.message ?: throw ex
            val unique = message.contains("unique", ignoreCase = true)
            val uniqueCode = message.contains("2067")
            val primaryKeyCode = message.contains("1555")
            // For example, a message that contains "UNIQUE constraint failed" returns here, and
            // the caller goes on to the update.
            if (unique || uniqueCode || primaryKeyCode) return
            throw ex
        }
    }
}
