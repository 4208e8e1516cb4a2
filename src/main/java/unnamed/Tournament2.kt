package unnamed

/**
 * season may be left out; the other fields are required.
 */
data class Tournament(
    val id: Long,
    val logoUrl: String,
    val name: String,
    val season: String = "",
)
