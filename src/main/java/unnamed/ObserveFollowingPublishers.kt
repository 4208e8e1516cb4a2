package unnamed

import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

/**
 * The listener is added before the current list is sent, so no change made in between is lost.
 * Closing the flow removes it.
 */
fun PublisherRepository.observeFollowingPublishers() = channelFlow<List<PublisherInfo>> {
    val feedListenerCb = FollowingPublishersListener(this)
    backend.get().getPublisherFeed(PublisherType.MEDIA).listeners.add(feedListenerCb)
    trySend(backend.get().getPublisherFeed(PublisherType.MEDIA).followingPublishers().toList())
    awaitClose { backend.get().getPublisherFeed(PublisherType.MEDIA).listeners.remove(feedListenerCb) }
}
