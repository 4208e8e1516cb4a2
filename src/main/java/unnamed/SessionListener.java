/*
 * Reacts to a user change, ignoring the new user itself, by reloading unread notification counts
 * when social features are enabled in the feed config. The results go to the wrapped count
 * listener through a NotificationCountCallback.
 */
package unnamed;

import com.opera.android.App;

import com.opera.android.MainComponents;
import com.opera.android.NotificationCountCallback;

public final class SessionListener implements FeedHost.UserListener {
    public final MainComponents.CountListener listener;

    public SessionListener(MainComponents.CountListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onUserChanged(SocialUser userInfo) {
        MainComponents.CountListener countListener = listener;
        FeedHost socialManager = App.appState().getNewsFeedBackend().feedHost;
        if (FeedHost.isSocialEnabled(socialManager.feedConfig)) {
            socialManager.loadUnreadCounts(new NotificationCountCallback(countListener, socialManager));
        }
    }
}
