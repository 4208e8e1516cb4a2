package unnamed

/** One answer of a match poll as shown: its title and icon, and the share of votes it has. */
data class MatchOption(
    val id: Long,
    val title: String,
    val iconUrl: String?,
    val proportion: Float,
    val showIconFromClient: Boolean,
)
