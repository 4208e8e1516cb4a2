/*
 * Fetches the next page for the view model's playlist and reports whether more pages remain.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PodcastPlaylistLoadMore(
    val viewModel: PodcastPlaylistViewModel,
    val loadMoreCallback: PlaylistPageRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val playlistKey = viewModel.playlist.id
        val audios = PlaylistRequests.fetchPage(
            viewModel.repository,
            playlistKey,
        ).getOrNull() ?: emptyList()
        // A failed fetch counts as an empty page, so it also reports that nothing more remains.
        loadMoreCallback.setHasMore(audios.isNotEmpty())
    }

}
