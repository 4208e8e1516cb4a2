/*
 * Declares a closable database helper, the configuration it is built from, a factory taking that
 * configuration, and lifecycle callbacks that carry a schema version.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.Closeable
import java.io.File

interface DatabaseHelper : Closeable {

    val databaseName: String?

    val writableDatabase: WritableDatabase

    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    class Configuration2(
        @JvmField val context: Context,
        @JvmField val name: String?,
        @JvmField val callback: Callback2,
        @JvmField val useNoBackupDirectory: Boolean,
        @JvmField val allowDataLoss: Boolean
    )

    fun interface Factory {
        fun create(config: Configuration2): DatabaseHelper
    }

    abstract class Callback2(@JvmField val version: Int) {

        open fun onConfigure(db: SqlDatabase) {}

        abstract fun onCreate(db: SqlDatabase)

        abstract fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int)

        abstract fun onDowngrade(db: SqlDatabase, oldVersion: Int, newVersion: Int)

        open fun onOpen(db: SqlDatabase) {}

        companion object {

            @JvmStatic
            fun deleteDatabase(name: String) {
                if (name.equals(":memory:", ignoreCase = true)) {
                    return
                }
                val trimmedName = name.trim()
                if (trimmedName.length == 0) {
                    return
                }
                try {
                    SQLiteDatabase.deleteDatabase(File(name))
                } catch (e: Exception) {
                    // No-op.
                }
            }
        }
    }
}
