package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema (version 1) of the podcast database: the "category" and "history" tables. onOpened starts the database's invalidation tracker. */
class PodcastOpenHelper(private val onOpened: (SQLiteConnection) -> Unit) :
    RoomOpenDelegate(1, "5e0c2a9b7d4f41e6a8b3c1d0f9e27a64", "5e0c2a9b7d4f41e6a8b3c1d0f9e27a64") {
    private val tables = mapOf(
        "category" to setOf("id", "name", "icon_url", "audios", "order"),
        "history" to setOf("id", "title", "iconUrl", "audioUrl", "source", "categoryId", "categoryName",
            "duration", "requestId", "currentPositionMs", "stopTimeMs"),
    )

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `audios` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `source` TEXT, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `duration` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `currentPositionMs` INTEGER NOT NULL, `stopTimeMs` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0c2a9b7d4f41e6a8b3c1d0f9e27a64')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in tables.keys) {
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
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
            val found = TableInfo.read(connection, table).columns.keys
            if (found != columns) {
                return ValidationResult(false, "$table(com.opera.android.podcast.db).\n Expected columns:\n$columns\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }
}
