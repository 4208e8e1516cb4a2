/*
 * Room calls this delegate to manage a version-1 database with one upload_queue table. The
 * delegate creates that table together with Room's master table, which holds the identity hash,
 * drops upload_queue on a destructive reset, and passes the open event on to the database. It also
 * checks that the table found on disk matches the expected columns.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.opera.shakewin.missions.data.storage.UploadQueueDatabase_Impl

/**
 * The first hash must match the identity hash written into room_master_table by createAllTables.
 */
internal class UploadQueueOpenDelegate(
    @JvmField val database: UploadQueueDatabase_Impl
) : RoomOpenDelegate(1, "90b71365674661ecbb45d33417e5674a", "85384170209146aca0efd4e5e43642c9") {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `upload_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `string_value` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed row 42 keeps exactly one identity row, even if this runs
        // again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b71365674661ecbb45d33417e5674a')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `upload_queue`")
    }

    /**
     * No extra work is done on creation or before migration.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.onDatabaseOpened(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Any FTS sync triggers are removed after a migration.
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val map = LinkedHashMap<String, TableInfo.Column>()
        // Every column is NOT NULL. The id is primary-key position 1, and the others use 0,
        // meaning they are not part of the key.
        map["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        map["user_id"] = TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        map["string_value"] = TableInfo.Column("string_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val foreignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val expected = TableInfo("upload_queue", map, foreignKeys, LinkedHashSet())
        val found = TableInfo.read(connection, "upload_queue")
        // On a mismatch the result is invalid, and the message shows both the expected and the
        // found table.
        return if (!(expected != found)) ValidationResult(true, null) else ValidationResult(
            false,
            "upload_queue(com.opera.shakewin.missions.data.storage.UploadQueueEntity).\n Expected:\n$expected\n Found:\n$found"
        )
    }
}
