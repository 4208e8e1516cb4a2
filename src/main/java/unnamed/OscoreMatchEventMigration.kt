/*
 * Room migration that changes the oscoreMatchEvent schema by copying the table: it creates a new
 * table, copies each row column by column, drops the old table and renames the new one. The steps
 * must run in this order, because dropping before the copy would lose the rows.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Rebuilds the oscoreMatchEvent table with its current columns and primary key, keeping the existing rows.
 */
class OscoreMatchEventMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // The new table's primary key combines matchId, eventElapsed and sortOrder, so one match
        // can hold several events at the same minute.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_oscoreMatchEvent` (`matchId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `eventElapsed` INTEGER NOT NULL, `awayTeamScore` INTEGER NOT NULL, `awayTeamPenalties` INTEGER NOT NULL, `awayTeamEventType` TEXT, `awayTeamPlayerNames` TEXT, `homeTeamScore` INTEGER NOT NULL, `homeTeamPenalties` INTEGER NOT NULL, `homeTeamEventType` TEXT, `homeTeamPlayerNames` TEXT, PRIMARY KEY(`matchId`, `eventElapsed`, `sortOrder`))")
        connection.execSQL("INSERT INTO `_new_oscoreMatchEvent` (`matchId`,`sortOrder`,`eventElapsed`,`awayTeamScore`,`awayTeamPenalties`,`awayTeamEventType`,`awayTeamPlayerNames`,`homeTeamScore`,`homeTeamPenalties`,`homeTeamEventType`,`homeTeamPlayerNames`) SELECT `matchId`,`sortOrder`,`eventElapsed`,`awayTeamScore`,`awayTeamPenalties`,`awayTeamEventType`,`awayTeamPlayerNames`,`homeTeamScore`,`homeTeamPenalties`,`homeTeamEventType`,`homeTeamPlayerNames` FROM `oscoreMatchEvent`")
        // The old table is dropped only after the copy, so that the rename can take its name.
        connection.execSQL("DROP TABLE `oscoreMatchEvent`")
        connection.execSQL("ALTER TABLE `_new_oscoreMatchEvent` RENAME TO `oscoreMatchEvent`")
    }
}
