package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.opera.android.App
import com.opera.android.FeatureToggles
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.publisherspeeddials.db.SpeedDialsDatabase
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the injected graph gave the news tab's SpeedDialsViewModel (nothing in the app binds it): the speed dials
 * database, the news backend, and the speed dials and edit-feed switches, kept as FeatureToggles.
 */
object SpeedDialsModule : ViewModelProvider.Factory {
    const val SPEED_DIALS = "publisher_speed_dials"
    const val EDIT_FEED = "edit_feed_sources"

    @Volatile
    private var database: SpeedDialsDatabase? = null

    fun database(context: Context): SpeedDialsDatabase = database ?: synchronized(this) {
        database ?: Room.databaseBuilder(context.applicationContext, SpeedDialsDatabase::class.java, "speed_dials.db")
            .build().also { database = it }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val backend = LazyProvider(LazyProvider.INITIALIZER as Deferred.DeferredHandler<NewsFeedBackend>,
            Provider { App.appState().getNewsFeedBackend() })
        val repository = SpeedDialsRepository(backend, LazyProvider(LazyProvider.INITIALIZER as Deferred.DeferredHandler<NewsfeedProvider>,
            Provider { NewsfeedProvider(backend) }), database(App.appContext!!).speedDialDao())
        return SpeedDialsViewModel(repository, SpeedDialsConfig(MutableStateFlow(FeatureToggles.isEnabled(SPEED_DIALS))),
            EditFeedConfig(MutableStateFlow(FeatureToggles.isEnabled(EDIT_FEED))), backend) as T
    }
}
