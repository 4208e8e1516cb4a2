package unnamed

/** The news feed identity football requests carry: the product, the news user id and the feed's locale. */
data class NewsfeedSettings(
    @JvmField val product: String,
    @JvmField val newsUserId: String,
    @JvmField val country: String,
    @JvmField val language: String,
)
