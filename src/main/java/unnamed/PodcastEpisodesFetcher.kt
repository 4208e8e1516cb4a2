/*
 * Fetches a channel's podcast episodes from the repository and saves them, tracking one request
 * per channel; when a newer request replaces the tracked one, the older result is dropped instead
 * of saved.
 */
package unnamed

import com.opera.android.podcast.model.Podcast
import kotlin.Result

class PodcastEpisodesFetcher(
    private val settingsAdapter: LazyProvider<LazyValue2<CachedRequest>>,
    private val podcastRepository: LazyProvider<PodcastRepository>,
) {

    data class Request(val podcastId: String?, val forRefresh: Boolean)

    private val pendingRequests = mutableMapOf<String, Request>()

    suspend fun fetchEpisodes(
        channelId: String,
        podcast: Podcast? = null,
        hasData: Boolean = true        // hasData = true means force to refresh
    ): Result<List<Podcast>> {
        val episodeId = podcast?.id

        // don't process another request if it's in progress
        val pendingRequest = pendingRequests[channelId]
        /**
         * A non-refresh call is refused while any request is pending; a refresh is refused only by
         * a pending refresh for the same podcast, or when it names none, so pending ("a", refresh)
         * then new ("b", refresh) proceeds.
         */
        if (pendingRequest != null && (pendingRequest.forRefresh || !hasData) &&
            (!pendingRequest.forRefresh || !hasData || episodeId == null || pendingRequest.podcastId == episodeId)
        ) {
            return Result.failure(Exception("Disallowed"))
        }

        val settings = settingsAdapter.get().value
            ?: return Result.failure(Exception("No settings"))

        val request = Request(episodeId, hasData)
        pendingRequests[channelId] = request
        return try {
            podcastRepository.get()
                .fetch(EpisodeRequest(settings, channelId, episodeId, hasData))
                .mapCatching {
                    // Fails with Discarded if a later request replaced this one, so its episodes
                    // are never saved.
                    if (pendingRequests[channelId] != request) throw Exception("Discarded")
                    it
                }.onSuccess { episodes ->
                    // the requested podcast is stored along with the fetched ones if they lack it
                    val toSave = if (podcast != null && episodes.none { it.id == podcast.id }) {
                        episodes + podcast
                    } else {
                        episodes
                    }
                    podcastRepository.get().save(channelId, toSave, hasData)
                }
        } finally {
            // Removes the entry only while it is still this request, leaving any newer request
            // tracked.
            if (pendingRequests[channelId] == request) {
                pendingRequests.remove(channelId)
            }
        }
    }
}
