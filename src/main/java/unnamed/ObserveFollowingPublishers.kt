/*
 * Turns the media feed's followed publishers into a flow. Each collector registers a listener,
 * receives the current list at once and then every change, until awaitClose removes the listener.
 */
package unnamed

import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

fun NewsfeedProvider.observeFollowingPublishers() = channelFlow<List<PublisherInfo>> {
    val feedListenerCb = FollowingPublishersListener(this)
    backendProvider.get().getPublisherFeed(PublisherType.MEDIA).listeners.add(feedListenerCb)
    trySend(backendProvider.get().getPublisherFeed(PublisherType.MEDIA).followingPublishers().toList())
    awaitClose { backendProvider.get().getPublisherFeed(PublisherType.MEDIA).listeners.remove(feedListenerCb) }
}
