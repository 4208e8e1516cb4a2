package unnamed

/**
 * Rebuilds the oscoreMatchEvent table with its current columns and primary key, keeping the existing rows.
 */
class OscoreMatchEventMigration(
    startVersion: Int,
    endVersion: Int,
) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(connection: StreamProvider) {
        // SQLite cannot change a primary key in place, so the rows are copied into a new table,
        // the old one is dropped and the new one renamed.
        connection.execSql("CREATE TABLE IF NOT EXISTS `_new_oscoreMatchEvent` (`matchId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `eventElapsed` INTEGER NOT NULL, `awayTeamScore` INTEGER NOT NULL, `awayTeamPenalties` INTEGER NOT NULL, `awayTeamEventType` TEXT, `awayTeamPlayerNames` TEXT, `homeTeamScore` INTEGER NOT NULL, `homeTeamPenalties` INTEGER NOT NULL, `homeTeamEventType` TEXT, `homeTeamPlayerNames` TEXT, PRIMARY KEY(`matchId`, `eventElapsed`, `sortOrder`))")
        // Columns are named on both sides, so the copy does not depend on column order. Rows
        // duplicating (matchId, eventElapsed, sortOrder) make this insert fail.
        connection.execSql("INSERT INTO `_new_oscoreMatchEvent` (`matchId`,`sortOrder`,`eventElapsed`,`awayTeamScore`,`awayTeamPenalties`,`awayTeamEventType`,`awayTeamPlayerNames`,`homeTeamScore`,`homeTeamPenalties`,`homeTeamEventType`,`homeTeamPlayerNames`) SELECT `matchId`,`sortOrder`,`eventElapsed`,`awayTeamScore`,`awayTeamPenalties`,`awayTeamEventType`,`awayTeamPlayerNames`,`homeTeamScore`,`homeTeamPenalties`,`homeTeamEventType`,`homeTeamPlayerNames` FROM `oscoreMatchEvent`")
        // Must run before the rename, which needs the name to be free.
        connection.execSql("DROP TABLE `oscoreMatchEvent`")
        connection.execSql("ALTER TABLE `_new_oscoreMatchEvent` RENAME TO `oscoreMatchEvent`")
    }
}
