package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.flow.Flow

/** The playlist (episodes) of one podcast channel: what is stored, and the fetcher that loads further pages. */
class PodcastPlaylistViewModel(
    val playlist: Podcast,
    val repository: PodcastEpisodesFetcher,
    podcastRepository: PodcastRepository,
) : ViewModel() {
    val episodes: Flow<List<Podcast>> = podcastRepository.observePlaylist(playlist.id, true)
}
