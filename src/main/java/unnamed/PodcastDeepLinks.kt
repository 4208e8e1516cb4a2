package unnamed

import android.content.SharedPreferences
import androidx.room.Room
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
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
    /** The podcast lookup, with the news session of the moment (null until the account has loaded). */
    @Suppress("UNCHECKED_CAST")
    val requestPodcastInfoUseCase by lazy {
        val repository = PodcastRepository(
            Room.databaseBuilder(App.appContext!!, PodcastDatabase::class.java, "podcast").build(), App.okHttpClient())
        val session = Provider { LazyValue2(App.appState().getNewsFeedBackend().sourceLoader, false) }
        PodcastSettingsLoader(
            LazyProvider(LazyProvider.INITIALIZER as Deferred.DeferredHandler<LazyValue2<CachedRequest>>, session),
            LazyProvider(LazyProvider.INITIALIZER as Deferred.DeferredHandler<PodcastRepository>, Provider { repository }))
    }
}

/** The podcast switch of the feed config (ENABLE_PODCAST_V2), as a state that follows the stored value. */
class PodcastConfig(private val prefs: SharedPreferences) {
    class Flag(private val prefs: SharedPreferences, val key: String) {
        private val current = MutableStateFlow(prefs.getBoolean(key, false))

        // Read again on each use: the feed config's store (MMKV) tells no listeners of its changes.
        val state: StateFlow<Boolean>
            get() = current.also { it.value = prefs.getBoolean(key, false) }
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
