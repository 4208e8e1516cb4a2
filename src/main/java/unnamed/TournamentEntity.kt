package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the football database's `tournament` table. */
@Entity(tableName = "tournament")
data class TournamentEntity(
    @PrimaryKey val id: Long,
    val name: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String,
    val country: String,
    @ColumnInfo(name = "stage_id") val stageId: Long,
    val season: String?,
)
