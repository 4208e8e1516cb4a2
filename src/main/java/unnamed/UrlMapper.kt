package unnamed

import com.opera.android.apexfootball.scores.FootballScoresFragment
import kotlin.jvm.functions.Function1

class UrlMapper : Function1<String, WebLink> {
    /**
     * Each call wraps the URL string unchanged in a new WebLink.
     */
    override fun invoke(url: String): WebLink {
        // The fragment's property table is read here, though the value goes unused
        val properties = FootballScoresFragment.delegatedProperties
        return WebLink(url)
    }
}
