/*
 * Immutable record of one audio item: its links, category, request id, and stored playback
 * position and stop time.
 */
package unnamed

data class HistoryEntity(
    val id: String,
    val title: String,
    val iconUrl: String,
    val audioUrl: String,
    val source: String?,
    val categoryId: String,
    val categoryName: String,
    val duration: Long,
    val requestId: String,
    val currentPositionMs: Long,
    val stopTimeMs: Long
)
