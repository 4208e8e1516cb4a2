package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The app's podcast player (App.podcastPlayer() / App.podcastManager()): plays through PodcastPlayerController
 * and hosts a PodcastFloatWindow in every attached page container, shown whenever a podcast is loaded.
 */
class PodcastPlayer(context: Context) {
    val controller: PodcastPlayerController = PodcastPlayerController.getInstance(context)
    private val windows = HashMap<ViewGroup, Pair<PodcastFloatWindow, Job>>()

    fun attachContainer(container: ViewGroup) {
        if (windows.containsKey(container)) return
        val window = PodcastFloatWindow(DisplayUtils.findActivity(container.context) as FragmentActivity, container)
        val job = controller.currentPodcast.filterNotNull().onEach { window.show() }
            .launchIn(CoroutineScope(Dispatchers.Main))
        windows[container] = window to job
    }

    /** The container holds only the float window, so detaching empties it. */
    fun detachContainer(container: ViewGroup) {
        val job = windows.remove(container)?.second ?: return
        job.cancel()
        container.removeAllViews()
    }

    /** Plays podcast when autoPlay, else loads it paused; source names the opener (e.g. "news_notification"). */
    fun playPodcast(podcast: Podcast, source: String, autoPlay: Boolean) {
        controller.play(podcast)
        if (!autoPlay) controller.player.pause()
    }

    /** Plays the loaded podcast (from the start when it had ended); source names the control (e.g. "podcast_detail"). */
    fun play(source: String) = controller.play(source)

    /** Pauses the loaded podcast; source names the control (e.g. "article_detail"). */
    fun pause(source: String) = controller.pause(source)

    /** Plays the loaded podcast on from where it was paused. */
    fun resume(source: String) = controller.play(source)

    /** The float window is the podcast's detail view: the podcast is loaded there, playing when autoPlay. */
    fun openPodcastDetail(podcast: Podcast, source: String, autoPlay: Boolean) = playPodcast(podcast, source, autoPlay)
}
