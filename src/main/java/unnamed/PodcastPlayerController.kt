package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's podcast player: one media3 ExoPlayer playing a queue of episodes, its state published
 * as flows for the details page and the float window. Used on the main thread.
 */
class PodcastPlayerController private constructor(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context.applicationContext).build()
    private val queue = ArrayList<Podcast>()
    val currentPodcast = MutableStateFlow<Podcast?>(null)
    val playingFlow = MutableStateFlow(false)
    val durationFlow = MutableStateFlow(0L)
    val positionFlow = MutableStateFlow(0L)
    val bufferFlow = MutableStateFlow(0L)
    /** Played share of the episode, 0 to 1. */
    val progressFlow = MutableStateFlow(0f)
    val playbackSpeedFlow = MutableStateFlow(1f)
    /** Stopped with no episode, else Playing or Paused (ClickListener2 kind 4 reads it). */
    val state = MutableStateFlow<PlayerState>(PlayerState.Stopped)
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            updatePosition()
            if (player.isPlaying) handler.postDelayed(this, 1000)
        }
    }

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playingFlow.value = isPlaying
                state.value = when {
                    currentPodcast.value == null -> PlayerState.Stopped
                    isPlaying -> PlayerState.Playing()
                    else -> PlayerState.Paused()
                }
                handler.removeCallbacks(ticker)
                if (isPlaying) handler.post(ticker) else updatePosition()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                updatePosition()
                // An episode that played to the end goes on to the next one in the queue.
                if (playbackState == Player.STATE_ENDED) playNext()
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                playbackSpeedFlow.value = playbackParameters.speed
            }
        })
    }

    private fun updatePosition() {
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        val position = player.currentPosition
        durationFlow.value = duration
        positionFlow.value = position
        bufferFlow.value = player.bufferedPosition
        progressFlow.value = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
    }

    /** Plays podcast; playlist (which should hold it) becomes the queue that playNext walks. */
    fun play(podcast: Podcast, playlist: List<Podcast> = listOf(podcast)) {
        queue.clear()
        queue.addAll(playlist)
        if (podcast !in queue) queue.add(0, podcast)
        start(podcast)
    }

    private fun start(podcast: Podcast) {
        currentPodcast.value = podcast
        player.setMediaItem(MediaItem.Builder().setMediaId(podcast.id).setUri(podcast.audioUrl).build())
        player.prepare()
        player.play()
    }

    fun togglePlayPause() {
        if (currentPodcast.value == null) return
        if (player.isPlaying) {
            player.pause()
        } else {
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
            if (player.playbackState == Player.STATE_IDLE) player.prepare()
            player.play()
        }
    }

    /** Resumes the current episode (source names the control that asked, as "floating_window"). */
    fun play(source: String) {
        if (!player.isPlaying) togglePlayPause()
    }

    /** Pauses the current episode (source names the control that asked). */
    fun pause(source: String) {
        if (player.isPlaying) togglePlayPause()
    }

    /** Returns false (and leaves the player as it is) at the end of the queue. */
    fun playNext(): Boolean {
        val index = queue.indexOf(currentPodcast.value)
        if (index < 0 || index + 1 >= queue.size) return false
        start(queue[index + 1])
        return true
    }

    fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    fun stop() {
        player.stop()
        player.clearMediaItems()
        queue.clear()
        currentPodcast.value = null
        state.value = PlayerState.Stopped
        updatePosition()
    }

    companion object {
        @Volatile
        private var instance: PodcastPlayerController? = null

        @JvmStatic
        fun getInstance(context: Context): PodcastPlayerController =
            instance ?: synchronized(this) { instance ?: PodcastPlayerController(context).also { instance = it } }
    }
}
