package unnamed

import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What a podcast deep link asks for; flush carries it out. */
fun interface PodcastAction {
    fun flush()
}

/** op-news://podcast-entry: the podcast category's page of the news feed. */
class OpenPodcastFeedAction(private val actionHandler: PodcastActionHandler, private val categoryId: String) :
    PodcastAction {
    override fun flush() {
        actionHandler.openCategory(categoryId)
    }
}

/**
 * op-news://podcast-details: looks the podcast up and opens it in the player, playing when autoOpen. Nothing opens
 * when the lookup finds none or podcasts were switched off meanwhile.
 */
class OpenPodcastDetailsAction(
    private val scope: CoroutineScope,
    private val requestPodcastInfoUseCase: PodcastSettingsLoader,
    private val podcastConfig: PodcastConfig,
    private val actionHandler: PodcastActionHandler,
    private val id: String,
    private val autoOpen: Boolean,
) : PodcastAction {
    override fun flush() {
        scope.launch {
            // The channel's newest episode; none, or no news session, opens nothing.
            val podcast = (requestPodcastInfoUseCase.loadSettings(id).getOrNull() as List<*>?)?.firstOrNull() as Podcast? ?: return@launch
            if (podcastConfig.enabledFlag.state.value) {
                actionHandler.openPodcast(podcast, autoOpen)
            }
        }
    }
}
