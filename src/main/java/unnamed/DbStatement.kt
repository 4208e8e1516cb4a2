package unnamed

/** The app's name for Room's prepared SQLite statement, as the poll and history queries use it. */
typealias DbStatement = androidx.sqlite.SQLiteStatement
