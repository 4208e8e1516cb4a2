package unnamed

/** A push message as it was received (table raw_message_history of the push history database). */
data class RawMessageHistoryEntry(
    val id: Int,
    val message: String,
    val origin: String,
    val receivedTimeMs: Long,
)
