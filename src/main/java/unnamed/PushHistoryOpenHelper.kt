package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema (version 1) of the push history database: the raw messages as received, the notifications shown and
 * the pushes discarded as invalid. onOpened starts the database's invalidation tracker.
 */
class PushHistoryOpenHelper(private val onOpened: (SQLiteConnection) -> Unit) :
    RoomOpenDelegate(1, "3f6d0b1e8c2a47d59e41b7a0c6d2f813", "3f6d0b1e8c2a47d59e41b7a0c6d2f813") {
    private val tables = mapOf(
        "raw_message_history" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `origin` TEXT NOT NULL, `receivedTimeMs` INTEGER NOT NULL",
        "notification_history" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `source` TEXT, `tags` TEXT, `shownTimeMs` INTEGER NOT NULL",
        "invalid_data_history" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `discardedTimeMs` INTEGER NOT NULL, `reason` TEXT NOT NULL",
    )

    override fun createAllTables(connection: SQLiteConnection) {
        for ((table, columns) in tables) connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($columns)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f6d0b1e8c2a47d59e41b7a0c6d2f813')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in tables.keys) connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        onOpened(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for ((table, columns) in tables) {
            val expected = Regex("`(\\w+)`").findAll(columns).map { it.groupValues[1] }.toSet()
            val found = TableInfo.read(connection, table).columns.keys
            if (found != expected) {
                return ValidationResult(false, "$table(com.opera.android.pushhistory.db).\n Expected columns:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }
}
