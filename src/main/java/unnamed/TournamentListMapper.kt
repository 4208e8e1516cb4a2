/*
 * Maps each tournament to a league PublisherInfo, with an empty logo URL when the tournament has
 * none. It then compares the result with the owner's cached list. The owner's cache and listener
 * are touched only on a change, and the set keeps list order while dropping duplicates.
 */
package unnamed

import com.opera.android.apexfootball.model.Tournament
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType

/**
 * Turns the subscribed tournaments into league publisher entries and hands changes to the league publisher.
 */
class TournamentListMapper internal constructor(
    private val owner: FootballPublisher
) : Function1<List<Tournament>, Unit> {
    override fun invoke(tournaments: List<Tournament>) {
        with(owner) {
            val entities = tournaments.map {
                PublisherInfo(
                    it.id.toString(),
                    it.name,
                    it.logoUrl ?: "",
                    PublisherType.LEAGUE,
                    it.subscriptionAvailable,
                    it.id
                )
            }
            // The new list is stored before listeners are notified. Comparison uses List equality,
            // so an identical list emitted again is ignored.
            if (entities != cachedList) {
                cachedList = entities
                onItemsChanged(LinkedHashSet(entities))
            }
        }
    }
}
