// Stand-in for the minified names of AndroidX SQLite's database interface (androidx.sqlite:sqlite):
// the files' SqlDatabase and WritableDatabase are SupportSQLiteDatabase.
package unnamed

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase

typealias WritableDatabase = androidx.sqlite.db.SupportSQLiteDatabase
