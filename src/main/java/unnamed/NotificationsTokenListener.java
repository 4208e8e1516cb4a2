package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The messages page hears the signed-in user change: the list is loaded again, so a login replaces
 * the LOGIN row with the user's messages and a logout brings it back.
 */
public final class NotificationsTokenListener implements FeedHost.UserListener {
    @NonNull
    public final NotificationsFragment fragment;

    public NotificationsTokenListener(@NonNull NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserChanged(@Nullable SocialUser user) {
        if (fragment.isAdded()) {
            fragment.reloadFeed(null);
        }
    }
}
