package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the oscore database's `match_poll_option` table: one answer of a match poll. */
@Entity(tableName = "match_poll_option")
data class MatchPollOptionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "poll_id") val pollId: Long,
    val position: Int,
    val title: String,
    @ColumnInfo(name = "icon_url") val iconUrl: String?,
    val proportion: Float,
    @ColumnInfo(name = "show_icon_from_client") val showIconFromClient: Boolean,
    val selected: Boolean,
)
