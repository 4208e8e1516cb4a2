package unnamed

/** One episode-list request of a podcast channel; forRefresh replaces the stored playlist. */
data class EpisodeRequest(
    val settings: CachedRequest,
    val channelId: String,
    val episodeId: String?,
    val forRefresh: Boolean,
)
