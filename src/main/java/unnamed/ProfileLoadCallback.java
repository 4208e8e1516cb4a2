package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;

/**
 * The fresh profile of a user's profile page: its views are bound again from it, as a media or a
 * social profile like on first show. Nothing is delivered once the page has gone.
 */
public final class ProfileLoadCallback extends BaseFragment.Callback<UserInfo> {
    @NonNull
    public final UserProfileFragment fragment;

    public ProfileLoadCallback(@NonNull UserProfileFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo user) {
        if (user.isMediaProfile()) {
            fragment.bindMediaProfile(user);
        } else {
            fragment.bindSocialProfile(user);
        }
    }
}
