/*
 * Holds the episode playlist of one selected channel and answers next and previous navigation from
 * it. Calling refresh sets the channel id and saves a seed list. The id change then restarts a
 * single repository observation that copies the stored list into memory. A null current podcast
 * from the player clears the id, the list and the observation. Stepping near the end of the list
 * requests more episodes in the background.
 */
package unnamed

import com.opera.android.podcast.model.Podcast
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlaylistController(
    private val scope: CoroutineScope,
    private val requestPlaylistUseCase: RequestPlaylistUseCase,
    private val podcastRepository: Lazy<PodcastRepository>,
    currentPodcastProvider: PodcastPlayerController,
) {

    private val currentPodcast = MutableStateFlow<String?>(null)
    /** The channel whose playlist this controller holds. */
    val selectedCategoryId = currentPodcast.asStateFlow()
    /**
     * Last list the repository emitted for the selected channel; it is empty until the first
     * emission and after a reset.
     */
    private val playlist = MutableStateFlow<List<Podcast>>(emptyList())
    private val playlistFlow = playlist.asStateFlow()
    private var job: Job? = null

    init {
        currentPodcast.filterNotNull().onEach {
            // Cancels the previous channel's observation so only the newest channel writes into
            // playlist.
            job?.cancel()
            job = podcastRepository.get().observePlaylist(it, true).onEach {
                playlist.value = it
            }.launchIn(scope)
        }.launchIn(scope)

        currentPodcastProvider.currentPodcast.onEach {
            // Only a null podcast (the player stopped) resets state; a podcast leaves the playlist and its observation
            // untouched.
            if (it == null) {
                currentPodcast.value = null
                playlist.value = emptyList()
                job?.cancel()
                job = null
            }
        }.launchIn(scope)
    }

    fun next(from: Podcast): Podcast? {
        val list = playlist.value
        val fromIndex = list.positionOf(from) ?: return null
        // The fetch is only requested when a next item exists; with 10 items it fires from index 7
        // (10 - 7 = 3) but not from index 6.
        return list.getOrNull(fromIndex + 1)?.also {
            val id = selectedCategoryId.value
            // Close to the end of the playlist: request more episodes in the background.
            if (id != null && playlistFlow.value.size - fromIndex <= 3) {
                scope.launch {
                    requestPlaylistUseCase.fetchEpisodes(id, null, false)
                }
            }
        }
    }

    fun previous(from: Podcast): Podcast? {
        val list = playlist.value
        val fromIndex = list.positionOf(from) ?: return null
        // Returns null when from is first or absent.
        return list.getOrNull(fromIndex - 1)
    }

    fun refresh(id: String, startFrom: Podcast?) {
        currentPodcast.value = id
        podcastRepository.get()
            .savePlaylist(id, if (startFrom != null) listOf(startFrom) else emptyList(), true)
        scope.launch {
            requestPlaylistUseCase.fetchEpisodes(id, startFrom, true)
        }
    }

    private fun List<Podcast>.positionOf(podcast: Podcast): Int? {
        // Matches by id rather than equality; a missing podcast gives -1, which becomes null.
        return indexOfFirst { it.id == podcast.id }.takeIf { it >= 0 }
    }
}
