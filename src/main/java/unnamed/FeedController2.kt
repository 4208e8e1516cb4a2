package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The podcast details page: its play button (ClickActionHandler kind 6) plays and pauses through its view model,
 * and its podcast control (ClickHandler10 kind 8) through the view model's podcast controller.
 * Another class under the name FeedController, which is the feed page that reloads.
 */
interface FeedController2 {
    fun getViewModel(): ViewModel

    /** The page's player and its state, both from the app's podcast player. */
    class ViewModel(val player: PodcastPlayer) {
        val uiState = UiState(player)
        val podcastController = PodcastController(player)
    }

    /** A click on the page's podcast control pauses a playing podcast, else plays it. */
    class PodcastController(private val player: PodcastPlayer) {
        fun handleClick(source: String) {
            if (player.controller.state.value is PlayerState.Playing) player.pause(source) else player.play(source)
        }
    }

    class UiState(private val player: PodcastPlayer) {
        /** The app's podcast player's state: stopped or idle with nothing loaded, else the loaded podcast playing or paused. */
        val flow: StateFlow<PlayerState>
            get() = player.controller.state
    }
}
