package unnamed

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Wraps literal SQL. argCount is zero and bindTo binds nothing, so the SQL cannot contain
 * placeholders.
 */
class RawSupportQuery(override val sql: String) : SupportSQLiteQuery {
    override val argCount: Int
        get() = 0

    // The query has no arguments to bind.
    override fun bindTo(statement: SupportSQLiteProgram) {}

    class Placeholder
}
