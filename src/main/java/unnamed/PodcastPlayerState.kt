package unnamed

import com.opera.android.podcast.model.Podcast

/**
 * What the podcast details page's player is doing (ClickActionHandler kind 6): nothing loaded, or the page's
 * podcast paused or playing. The first commit's PlayerState name is VideoPlayerView's state type.
 */
sealed class PodcastPlayerState {
    object Idle : PodcastPlayerState()

    class Paused(val podcast: Podcast) : PodcastPlayerState()

    class Playing(val podcast: Podcast) : PodcastPlayerState()
}
