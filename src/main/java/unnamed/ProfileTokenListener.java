package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A new sign-in token brings another account: the profile keeps its user and binds the account panel again for it.
 */
public final class ProfileTokenListener implements FeedHost.TokenListener {
    @NonNull
    public final ProfileFragment fragment;

    public ProfileTokenListener(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTokenChanged(@Nullable UserInfo user) {
        fragment.currentUser = user;
        if (fragment.rootView != null) {
            fragment.bindUserInfoPanel(fragment.rootView);
        }
    }
}
