package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The follow request of a profile's follow button: the button stays disabled until the answer,
 * and a follow that went through redraws the profile's header and its follow button.
 */
public final class ProfileFollowCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final UserProfileFragment fragment;
    @NonNull
    public final View button;

    public ProfileFollowCallback(@NonNull UserProfileFragment fragment, @NonNull View button) {
        this.fragment = fragment;
        this.button = button;
        button.setEnabled(false);
    }

    @Override
    public void onSuccess(Boolean following) {
        button.setEnabled(true);
        if (fragment.getView() != null) {
            fragment.bindSocialProfile(fragment.userData);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        button.setEnabled(true);
    }
}
