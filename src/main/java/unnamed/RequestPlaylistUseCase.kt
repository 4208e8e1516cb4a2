package unnamed

import com.opera.android.App
import com.opera.android.podcast.model.Podcast
import kotlin.Result

/** Loads a channel's episodes with the feed session and adds them to the repository's playlist of that channel. */
class RequestPlaylistUseCase(private val repository: PodcastRepository) {
    /** startFrom, when given, is the episode the list goes on from; refresh asks the server for a new list. */
    suspend fun fetchEpisodes(channelId: String, startFrom: Podcast?, refresh: Boolean): Result<List<Podcast>> {
        val settings = App.appState().getNewsFeedBackend().sourceLoader.value
            ?: return Result.failure(IllegalStateException("No settings"))
        return repository.fetch(EpisodeRequest(settings, channelId, startFrom?.id, refresh))
            .onSuccess { repository.save(channelId, it, false) }
    }
}
