package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the oscore database's `match_poll` table: one poll of a match. */
@Entity(tableName = "match_poll")
data class MatchPollEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "match_id") val matchId: Long,
    @ColumnInfo(name = "rule_id") val ruleId: Long,
    val votes: Long,
    val closed: Boolean,
    val title: String?,
)
