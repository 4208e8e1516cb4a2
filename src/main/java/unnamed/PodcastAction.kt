package unnamed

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
    private val requestPodcastInfoUseCase: RequestPodcastInfoUseCase,
    private val podcastConfig: PodcastConfig,
    private val actionHandler: PodcastActionHandler,
    private val id: String,
    private val autoOpen: Boolean,
) : PodcastAction {
    override fun flush() {
        scope.launch {
            val podcast = requestPodcastInfoUseCase(id) ?: return@launch
            if (podcastConfig.enabledFlag.state.value) {
                actionHandler.openPodcast(podcast, autoOpen)
            }
        }
    }
}
