package unnamed

import androidx.fragment.app.Fragment
import com.opera.android.App
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A publisher's page. Its presenter holds the publisher and whether the reader follows it; the follow button
 * (SwitchClickListener2 kind 5) follows or unfollows the publisher through the news backend.
 */
class PublisherPageFragment : Fragment() {
    lateinit var presenter: Presenter

    class Presenter(val publisher: PublisherInfo) {
        val uiState = UiState(MutableStateFlow(App.appState().getNewsFeedBackend().getPublisherFeed(publisher.type).isFollowing(publisher)))
        val followPublisherUseCase = FollowPublisherUseCase()
    }

    class UiState(val following: MutableStateFlow<Boolean>)

    /** Reaches the follow state through the follow manager, whose repository is the news backend. */
    class FollowPublisherUseCase {
        val followManagerProvider = ValueProvider<FollowManager> { FollowManager() }
    }

    class FollowManager {
        val followRepositoryProvider = ValueProvider<NewsFeedBackend> { App.appState().getNewsFeedBackend() }
    }
}
