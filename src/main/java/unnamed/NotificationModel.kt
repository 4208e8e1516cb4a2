package unnamed

/** A push as the push history keeps it: its title, where it came from and its tags. */
data class NotificationModel(
    val title: String?,
    val source: String?,
    val tags: List<String>?,
)
