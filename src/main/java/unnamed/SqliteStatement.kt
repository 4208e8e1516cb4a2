package unnamed

/** The app's name for Room's prepared SQLite statement. */
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
