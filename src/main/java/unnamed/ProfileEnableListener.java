package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedConfig;

/**
 * The social config arrived: the profile entries that depend on its flags (blocked users, the
 * publish button of the account panel) are shown or hidden again.
 */
public final class ProfileEnableListener implements FeedHost.EnableListener {
    @NonNull
    public final ProfileFragment fragment;

    public ProfileEnableListener(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void enable() {
        fragment.setBlockedUsersVisible(FeedConfig.FeedConfigFlag.ENABLE_USER_BLOCK.isEnabled(FeedConfig.PREFS));
        if (fragment.rootView != null) {
            fragment.bindUserInfoPanel(fragment.rootView);
        }
    }
}
