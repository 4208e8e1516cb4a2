/*
 * Migrates Room between the given versions; existing match rows get canBet 0, as SQLite requires a
 * default when adding a NOT NULL column.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Adds the `canBet` column to the `match` table. */
class AddCanBetColumnMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `match` ADD COLUMN `canBet` INTEGER NOT NULL DEFAULT 0")
    }
}
