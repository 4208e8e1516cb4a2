/*
 * Immutable record of a discarded data string, with its id, discard time and reason.
 */
package unnamed

internal data class InvalidDataHistoryEntity(
    val id: Long,
    val data: String,
    val discardedTimeMs: Long,
    val reason: String,
)
