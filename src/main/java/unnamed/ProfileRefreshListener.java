package unnamed;

import androidx.annotation.NonNull;

/** A pull on the profile page reloads the follow counts and the unread count; the latter's answer ends the refresh. */
public final class ProfileRefreshListener implements LoadStateHolder.Listener {
    @NonNull
    public final ProfileFragment fragment;

    public ProfileRefreshListener(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFollowStats();
        fragment.refreshUnreadCount(true);
    }
}
