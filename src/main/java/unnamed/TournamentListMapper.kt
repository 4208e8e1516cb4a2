package unnamed

import com.opera.android.apexfootball.model.Tournament
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType

/**
 * Turns tournaments into league publisher entries and submits them to the list.
 */
class TournamentListMapper(
    private val owner: PublisherActions2
) : Function1<List<Tournament>, Unit> {
    override fun invoke(tournaments: List<Tournament>) {
        with(owner) {
            val entities = tournaments.map {
                // The id serves as both string key and numeric id; a missing logo becomes "".
                PublisherInfo(
                    it.id.toString(),
                    it.name,
                    it.logoUrl ?: "",
                    PublisherType.LEAGUE,
                    it.subscriptionAvailable,
                    it.id
                )
            }
            // Equal lists skip resubmission; a separate list is submitted, not the stored one.
            if (entities != this.publisherInfos) {
                publisherInfos = entities
                submitList(entities.toList())
            }
        }
    }
}
