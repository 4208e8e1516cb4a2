package unnamed

/** Adds the `canBet` column to the `match` table. */
class AddCanBetColumnMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SqliteConnection) {
        // NOT NULL needs the default, so existing rows get 0.
        connection.execSql("ALTER TABLE `match` ADD COLUMN `canBet` INTEGER NOT NULL DEFAULT 0")
    }
}
