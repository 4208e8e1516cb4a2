package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the football database's `tournament_standing` table: one team's line in a table. */
@Entity(tableName = "tournament_standing")
data class TournamentStandingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "tournament_id") val tournamentId: Long,
    @ColumnInfo(name = "team_id") val teamId: Long,
    val rank: Int,
    val played: Int,
    val wins: Int,
    val draws: Int,
    val defeats: Int,
    @ColumnInfo(name = "goals_for") val goalsFor: Int,
    @ColumnInfo(name = "goals_against") val goalsAgainst: Int,
    val points: Int,
)
