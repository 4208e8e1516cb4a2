package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.opera.android.App
import com.opera.android.editfeed.model.EditFeedSourceCategory
import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The sources of one edit-feed category page as publisher cards. The category comes in the page's
 * "source_category" argument: a normal category lists the publishers it was loaded with, the
 * following category lists the followed media publishers and follows their changes. A load-more adds
 * the category's next page from the news server (DispatchRunnable17 kind 4).
 */
class EditFeedSourceCategoryViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val backend: NewsFeedBackend = App.appState().getNewsFeedBackend()

    val category: EditFeedSourceCategory = savedStateHandle.get<EditFeedSourceCategory>("source_category")!!

    /** Where the category's further publishers come from, a page at a time (LoadMoreContinuation). */
    @Suppress("UNCHECKED_CAST")
    val repository = NewsfeedProvider(LazyProvider(LazyProvider.INITIALIZER as Deferred.DeferredHandler<NewsFeedBackend>,
        Provider { backend }))

    /** The next page of the category to ask for: the page opens with the first. */
    var page = 2

    val items = MutableStateFlow<List<PublisherCard>>(emptyList())

    init {
        when (val category = category) {
            is EditFeedSourceCategory.FollowingCategory ->
                followingPublishers().map { toCards(it) }.onEach { items.value = it }.launchIn(viewModelScope)
            is EditFeedSourceCategory.NormalCategory -> items.value = toCards(category.initialSources)
        }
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
