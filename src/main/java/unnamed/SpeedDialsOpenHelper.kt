package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema (version 1) of the speed dials database: the "speed_dials" table that SpeedDialDaoImpl reads and writes. */
class SpeedDialsOpenHelper(private val onOpened: (SQLiteConnection) -> Unit) :
    RoomOpenDelegate(1, "8b1f4c2e6a9d4e07b3c5d2a1f0e93c78", "8b1f4c2e6a9d4e07b3c5d2a1f0e93c78") {
    private val columns = setOf("publisherId", "publisherName", "logo", "description", "subscribers", "posts", "type",
        "oscoreId", "domain", "order")

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speed_dials` (`publisherId` TEXT NOT NULL, `publisherName` TEXT NOT NULL, `logo` TEXT NOT NULL, `description` TEXT, `subscribers` INTEGER NOT NULL, `posts` INTEGER NOT NULL, `type` TEXT NOT NULL, `oscoreId` INTEGER, `domain` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`publisherId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b1f4c2e6a9d4e07b3c5d2a1f0e93c78')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `speed_dials`")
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
        val found = TableInfo.read(connection, "speed_dials").columns.keys
        return if (found == columns) ValidationResult(true, null)
        else ValidationResult(false, "speed_dials(com.opera.android.publisherspeeddials.db).\n Expected columns:\n$columns\n Found:\n$found")
    }
}
