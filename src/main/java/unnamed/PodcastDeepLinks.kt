package unnamed

import android.content.SharedPreferences
import androidx.room.Room
import com.opera.android.App
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.podcast.db.PodcastDatabase
import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the podcast deep links (UrlRouter: op-news://podcast-entry and op-news://podcast-details) run with: the
 * podcast switch of the feed config, the scope their loads run in, the podcast lookup and the handler that opens pages.
 */
object PodcastDeepLinks {
    val podcastConfig = PodcastConfig(FeedConfig.PREFS)
    val scope: CoroutineScope = MainScope()
    val actionHandler = PodcastActionHandler()
    val requestPodcastInfoUseCase by lazy {
        RequestPodcastInfoUseCase(PodcastRepository(
            Room.databaseBuilder(App.appContext!!, PodcastDatabase::class.java, "podcast").build(), App.okHttpClient()))
    }
}

/** The podcast switch of the feed config (ENABLE_PODCAST_V2), as a state that follows the stored value. */
class PodcastConfig(private val prefs: SharedPreferences) {
    class Flag(private val prefs: SharedPreferences, val key: String) {
        private val current = MutableStateFlow(prefs.getBoolean(key, false))
        val state: StateFlow<Boolean> = current

        // Kept in a field: SharedPreferences holds its listeners weakly.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == null || changed == key) current.value = prefs.getBoolean(key, false)
        }

        init {
            prefs.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    val enabledFlag = Flag(prefs, FeedConfig.FeedConfigFlag.ENABLE_PODCAST_V2.pref.key)
}

/** Opens the pages a podcast link asks for: a category's page of the news feed, or a podcast in the player. */
class PodcastActionHandler {
    fun openCategory(categoryId: String) {
        OpenCategoryAction(categoryId).execute()
    }

    fun openPodcast(podcast: Podcast, autoOpen: Boolean) {
        App.podcastManager().openPodcastDetail(podcast, "deep_link", autoOpen)
    }
}

/** Looks up a podcast channel by id with the feed session: its newest episode, or null when it has none. */
class RequestPodcastInfoUseCase(private val repository: PodcastRepository) {
    suspend operator fun invoke(id: String): Podcast? {
        val settings = App.appState().getNewsFeedBackend().sourceLoader.value ?: return null
        return repository.fetch(EpisodeRequest(settings, id, null, false)).getOrNull()?.firstOrNull()
    }
}
