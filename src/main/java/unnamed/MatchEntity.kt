package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.opera.android.apexfootball.oscore.data.db.model.MatchStatus

/** A row of the oscore database's `match` table (columns in the order the DAO binds them). */
@Entity(tableName = "match")
data class MatchEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "live_details") val liveDetails: Boolean,
    val name: String,
    @ColumnInfo(name = "finish_type") val finishType: String?,
    @ColumnInfo(name = "venue_name") val venueName: String?,
    @ColumnInfo(name = "venue_spectators") val venueSpectators: Int?,
    @ColumnInfo(name = "referee_name") val refereeName: String?,
    @ColumnInfo(name = "home_team_id") val homeTeamId: Long,
    @ColumnInfo(name = "home_score") val homeScore: Int?,
    @ColumnInfo(name = "home_score_penalties") val homeScorePenalties: Int?,
    @ColumnInfo(name = "home_aggregate_score") val homeAggregateScore: Int?,
    @ColumnInfo(name = "away_team_id") val awayTeamId: Long,
    @ColumnInfo(name = "away_score") val awayScore: Int?,
    @ColumnInfo(name = "away_score_penalties") val awayScorePenalties: Int?,
    @ColumnInfo(name = "away_aggregate_score") val awayAggregateScore: Int?,
    @ColumnInfo(name = "winner_team_id") val winnerTeamId: Long?,
    val status: MatchStatus,
    @ColumnInfo(name = "status_description") val statusDescription: String,
    @ColumnInfo(name = "status_description_en") val statusDescriptionEn: String,
    @ColumnInfo(name = "tournament_id") val tournamentId: Long,
    @ColumnInfo(name = "planned_start_timestamp") val plannedStartTimestamp: Long,
    @ColumnInfo(name = "current_minutes") val currentMinutes: Long,
    @ColumnInfo(name = "current_extended_time") val currentExtendedTime: Long?,
)
