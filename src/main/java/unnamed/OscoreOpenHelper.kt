package unnamed

import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema (version 2) of the oscore football database; the columns are those its DAOs, adapters and migration write. */
internal class OscoreOpenHelper(private val database: OscoreDatabase_Impl) :
    RoomOpenDelegate(2, "9b1f3c6e2a7d4e58b0c4d2f1a6e3b7c9", "9b1f3c6e2a7d4e58b0c4d2f1a6e3b7c9") {
    private val tables = linkedMapOf(
        "match" to "`id` INTEGER NOT NULL, `live_details` INTEGER NOT NULL, `name` TEXT NOT NULL, `finish_type` TEXT, `venue_name` TEXT, " +
            "`venue_spectators` INTEGER, `referee_name` TEXT, `home_team_id` INTEGER NOT NULL, `home_score` INTEGER, " +
            "`home_score_penalties` INTEGER, `home_aggregate_score` INTEGER, `away_team_id` INTEGER NOT NULL, `away_score` INTEGER, " +
            "`away_score_penalties` INTEGER, `away_aggregate_score` INTEGER, `winner_team_id` INTEGER, `status` TEXT NOT NULL, " +
            "`status_description` TEXT NOT NULL, `status_description_en` TEXT NOT NULL, `tournament_id` INTEGER NOT NULL, " +
            "`planned_start_timestamp` INTEGER NOT NULL, `current_minutes` INTEGER NOT NULL, `current_extended_time` INTEGER, PRIMARY KEY(`id`)",
        "team" to "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT, `flag_url` TEXT, `country` TEXT, PRIMARY KEY(`id`)",
        "tournament" to "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `country` TEXT NOT NULL, " +
            "`stage_id` INTEGER NOT NULL, `season` TEXT, PRIMARY KEY(`id`)",
        "oscoreMatchEvent" to "`matchId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `eventElapsed` INTEGER NOT NULL, " +
            "`awayTeamScore` INTEGER NOT NULL, `awayTeamPenalties` INTEGER NOT NULL, `awayTeamEventType` TEXT, `awayTeamPlayerNames` TEXT, " +
            "`homeTeamScore` INTEGER NOT NULL, `homeTeamPenalties` INTEGER NOT NULL, `homeTeamEventType` TEXT, `homeTeamPlayerNames` TEXT, " +
            "PRIMARY KEY(`matchId`, `eventElapsed`, `sortOrder`)",
        "oscoreMatchStat" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchId` INTEGER NOT NULL, `type` TEXT NOT NULL, " +
            "`typeDescription` TEXT NOT NULL, `typeDescriptionEn` TEXT NOT NULL, `homeTeam_value` REAL, `homeTeam_text` TEXT NOT NULL, " +
            "`awayTeam_value` REAL, `awayTeam_text` TEXT NOT NULL",
        "tournament_standing" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tournament_id` INTEGER NOT NULL, `team_id` INTEGER NOT NULL, " +
            "`rank` INTEGER NOT NULL, `played` INTEGER NOT NULL, `wins` INTEGER NOT NULL, `draws` INTEGER NOT NULL, `defeats` INTEGER NOT NULL, " +
            "`goals_for` INTEGER NOT NULL, `goals_against` INTEGER NOT NULL, `points` INTEGER NOT NULL",
        "match_poll" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `match_id` INTEGER NOT NULL, `rule_id` INTEGER NOT NULL, " +
            "`votes` INTEGER NOT NULL, `closed` INTEGER NOT NULL, `title` TEXT",
        "match_poll_option" to "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poll_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, " +
            "`title` TEXT NOT NULL, `icon_url` TEXT, `proportion` REAL NOT NULL, `show_icon_from_client` INTEGER NOT NULL, `selected` INTEGER NOT NULL",
    )

    /** The column names of a table, read from its definition above. */
    private fun columnsOf(table: String): Set<String> =
        Regex("^`(\\w+)`").let { head -> tables.getValue(table).split(", ").mapNotNull { head.find(it.trim())?.groupValues?.get(1) }.toSet() }

    override fun createAllTables(connection: SQLiteConnection) {
        for ((table, columns) in tables) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($columns)")
        }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b1f3c6e2a7d4e58b0c4d2f1a6e3b7c9')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in tables.keys) {
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in tables.keys) {
            val expected = columnsOf(table)
            val found = TableInfo.read(connection, table).columns.keys
            if (found != expected) {
                return ValidationResult(false, "$table(com.opera.android.apexfootball.oscore.data.db).\n Expected columns:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }
}
