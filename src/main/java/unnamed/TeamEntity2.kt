package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the football database's `team` table. */
@Entity(tableName = "team")
data class TeamEntity2(
    @PrimaryKey val id: Long,
    val name: String,
    @ColumnInfo(name = "short_name") val shortName: String?,
    @ColumnInfo(name = "flag_url") val flagUrl: String?,
    val country: String?,
)
