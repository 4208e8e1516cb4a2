package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** State and actions of the podcast float window (mini-player) over the app's podcast player. */
class PodcastFloatWindowViewModel(application: Application) : AndroidViewModel(application) {
    class Data(val podcastImageUrl: String, val podcastTitle: String, val podcastCreateTime: String)

    private val controller = PodcastPlayerController.getInstance(application)

    /** The current episode; its timestamp is in seconds. */
    val dataFlow: Flow<Data?> = controller.currentPodcast.map { podcast ->
        podcast?.let {
            Data(
                it.icons.firstOrNull() ?: "",
                it.title,
                it.timestamp?.let { ts -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(TimeUnit.SECONDS.toMillis(ts))) } ?: "",
            )
        }
    }
    val playbackStateFlow: StateFlow<Boolean> = controller.playingFlow
    /** The player, whose state (Stopped, Paused, Playing) the window's play button reads (ClickListener2 kind 4). */
    val playerState get() = controller
    val player get() = controller
    private val playSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emits when the player's own page takes over, so the window hides. */
    val playSignalFlow: SharedFlow<Unit> = playSignal
    var shownCount = 0
        private set
    var windowVisible = false
        private set

    fun onPlayPauseClick() = controller.togglePlayPause()

    fun onPlayNextClick() {
        controller.playNext()
    }

    fun onWindowClick() {
        playSignal.tryEmit(Unit)
    }

    fun onCloseClick() = controller.stop()

    fun markWindowShown() {
        shownCount++
    }

    fun reportVisibilityChanged(visible: Boolean) {
        windowVisible = visible
    }
}
