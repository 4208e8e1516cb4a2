package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** Room's update/delete adapter under the app's names: getSql gives the statement, bindValue fills it. */
abstract class EntityDeletionAdapter<T> : EntityDeleteOrUpdateAdapter<T>() {
    abstract fun getSql(): String

    abstract fun bindValue(statement: SQLiteStatement, entity: T)

    final override fun createQuery(): String = getSql()

    final override fun bind(statement: SQLiteStatement, entity: T) = bindValue(statement, entity)
}
