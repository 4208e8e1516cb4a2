package unnamed

import com.opera.android.App
import com.opera.android.EventDispatcher2

/**
 * Where social deep links land. The clip pages need the clips feature of the loaded feed config
 * (ready); otherwise the video tabs open on their for-you page (home), as the news bar's clip
 * action does first (GUESS).
 */
object SocialNavigator {
    @JvmStatic
    fun isReady(): Boolean = FeedHost.isClipEnabled(App.appState().getNewsFeedBackend().userInfoSync.feedConfig)

    @JvmStatic
    fun openHome() {
        EventDispatcher2.dispatchSticky(OpenVideoTabsEvent(VideoTabsFragment.TabType.FOR_YOU))
    }
}
