package unnamed

import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.NewsFeedBackend

/**
 * The feed's news interests entry: a tap (ClickDispatcher2 kind 3) shows the followed publishers, if
 * any, and has the [presenter] open the interest tags or news interests page.
 */
interface NewsInterestsView {
    val presenter: Presenter?

    /** Whether the tap opens the interest tags page rather than the news interests page. */
    val showInterestTags: Boolean

    interface Presenter {
        val newsFeedBackend: NewsFeedBackend
        val origin: FeedbackOrigin

        /** Opens the page that [action] names, for [origin]. */
        fun openFragment(origin: FeedbackOrigin, action: String)
    }
}
