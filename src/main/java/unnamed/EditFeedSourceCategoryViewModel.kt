package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.opera.android.App
import com.opera.android.editfeed.model.EditFeedSourceCategory
import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The sources of one edit-feed category page as publisher cards. The category comes in the page's
 * "source_category" argument: a normal category lists the publishers it was loaded with, the
 * following category lists the followed media publishers and follows their changes.
 */
class EditFeedSourceCategoryViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val backend = App.appState().getNewsFeedBackend()

    val items: Flow<List<PublisherCard>> =
        when (val category = savedStateHandle.get<EditFeedSourceCategory>("source_category")!!) {
            is EditFeedSourceCategory.FollowingCategory -> followingPublishers().map { toCards(it) }
            is EditFeedSourceCategory.NormalCategory -> flowOf(toCards(category.initialSources))
        }

    private fun followingPublishers(): Flow<List<PublisherInfo>> = channelFlow {
        val feed = backend.getPublisherFeed(PublisherType.MEDIA)
        val listener = FollowingPublishersListener(this)
        // Added before the current list is sent, so no change in between is lost.
        feed.listeners.add(listener)
        trySend(feed.followingPublishers().toList())
        awaitClose { feed.listeners.remove(listener) }
    }

    private fun toCards(publishers: List<PublisherInfo>): List<PublisherCard> = publishers.map { info ->
        val publisher = PublisherInfo.copyKeepingFeedback(info, true)
        publisher.feedbackInfo.origin = FeedbackOrigin.EDIT_FEED_SOURCES
        PublisherCard(publisher, null, backend, PublisherCard.CardSource.EDIT_FEED_SOURCE)
    }
}
