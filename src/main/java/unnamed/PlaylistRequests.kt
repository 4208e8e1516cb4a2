package unnamed

import com.opera.android.podcast.model.Podcast

/** Paging of a podcast playlist: the next page of a channel's episodes, appended to the stored playlist. */
object PlaylistRequests {
    suspend fun fetchPage(fetcher: PodcastEpisodesFetcher, playlistKey: String): kotlin.Result<List<Podcast>> =
        // Not a refresh, so the page is appended to what the playlist already holds.
        fetcher.fetchEpisodes(playlistKey, null, false)
}
