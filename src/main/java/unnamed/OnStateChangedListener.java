/*
 * Reloads the notifications fragment's feed when the feed host reports a user change. The reload
 * happens only if the fragment is active and the host says a user is logged in; otherwise the
 * change is ignored.
 */
package unnamed;

import com.opera.android.App;

public final class OnStateChangedListener implements FeedHost.UserListener {
    public final NotificationsFragment owner;

    public OnStateChangedListener(NotificationsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onUserChanged(SocialUser info) {
        NotificationsFragment fragment = this.owner;
        if (fragment.isActive() && App.appState().getNewsFeedBackend().feedHost.isLoggedIn()) {
            fragment.reloadFeed(null);
        }
    }
}
