package unnamed

import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.IntentRouter
import com.opera.android.news.newsfeed.NewsFeedBackend

/** A link's news category: shows the main tab with that category's page, if the feed still has it. */
class OpenCategoryAction(@JvmField val category: String?) : IntentRouter.Action {
    override fun execute() {
        val tab = App.appState().getNewsFeedBackend().findPublisherTab(category) ?: return
        EventDispatcher2.post(NavigateToTabEvent(FeedTab.Section.MAIN))
        NewsFeedBackend.openFeedTab(tab)
    }
}
