package unnamed

import com.opera.shakewin.missions.data.storage.UploadQueueDatabase_Impl

internal class UploadQueueOpenDelegate(
    @JvmField val database: UploadQueueDatabase_Impl
) : OpenDelegate(1, "90b71365674661ecbb45d33417e5674a", "8510818544096eec3e8cfd40d58002a2") {
    override fun createAllTables(connection: SqliteConnection) {
        connection.execSql("CREATE TABLE IF NOT EXISTS `upload_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `string_value` TEXT NOT NULL)")
        connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42 holding the identity hash.
        connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b71365674661ecbb45d33417e5674a')")
    }

    override fun dropAllTables(connection: SqliteConnection) {
        connection.execSql("DROP TABLE IF EXISTS `upload_queue`")
    }

    override fun onCreate(connection: SqliteConnection) {}

    override fun onOpen(connection: SqliteConnection) {
        database.onDatabaseOpened(connection)
    }

    override fun onPreMigrate(connection: SqliteConnection) {}

    override fun onPostMigrate(connection: SqliteConnection) {
        RequestContext.dropSyncTriggers(connection)
    }

    override fun validateMigration(connection: SqliteConnection): OpenDelegate.CheckResult {
        val map = LinkedHashMap<String, TableSchema.Column>()
        map["id"] = TableSchema.Column(1, "id", "INTEGER", null, true, 1)
        map["user_id"] = TableSchema.Column(0, "user_id", "TEXT", null, true, 1)
        // adds the last column and returns an empty set
        val foreignKeys = PathUtils2.putAndNewSet(map, "string_value",
            TableSchema.Column(0, "string_value", "TEXT", null, true, 1))
        // The expected schema has no foreign keys and no indices.
        val expected = TableSchema("upload_queue", map, foreignKeys, LinkedHashSet())
        val found = TableSchema.read(connection, "upload_queue")
        // A mismatch fails validation with both schemas in the message. Any change to the CREATE
        // TABLE statement must be matched by the columns here.
        return if (!(expected != found)) OpenDelegate.CheckResult(true, null) else OpenDelegate.CheckResult(
            false,
            Category.concat("upload_queue(com.opera.shakewin.missions.data.storage.UploadQueueEntity).\n Expected:\n", expected, "\n Found:\n", found)
        )
    }
}
