package unnamed;

import com.opera.android.App;

/** Whether news articles show comments: they come with the social features of the news backend. */
public final class CommentsAvailability {
    private CommentsAvailability() {
    }

    public static boolean isAvailable() {
        return FeedHost.isSocialEnabled(App.appState().getNewsFeedBackend().userInfoSync.feedConfig);
    }
}
