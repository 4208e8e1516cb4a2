/*
 * Sends each new set of followed publishers to a producer channel as a list copy; trySend never
 * suspends, so a failed send is dropped.
 */
package unnamed

import com.opera.android.news.newsfeed.PublisherInfo
import kotlinx.coroutines.channels.ProducerScope

class FollowingPublishersListener(val channel: ProducerScope<List<PublisherInfo>>) :
    PublisherSetListener {

    override fun onPublishersChanged(newFollowingPublishers: MutableSet<out PublisherInfo>) {
        channel.trySend(newFollowingPublishers.toList())
    }
}
