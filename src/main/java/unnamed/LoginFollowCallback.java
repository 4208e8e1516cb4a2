package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.SocialFollowButton;

/**
 * Waits for the login that a follow tap started: once the user is logged in the follow is toggled
 * for the item; a failed login leaves the button showing the unchanged state.
 */
public final class LoginFollowCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final SocialFollowButton button;
    @NonNull
    public final UserInfo item;

    public LoginFollowCallback(@NonNull SocialFollowButton button, @NonNull UserInfo item) {
        this.button = button;
        this.item = item;
    }

    @Override
    public void onStart() {
        button.refreshAppearance();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        button.refreshAppearance();
    }

    /** The expired login is left to the login flow. */
    @Override
    public boolean onAuthFailure() {
        return false;
    }

    @Override
    public void onSuccess(SocialUser result) {
        button.performFollowToggle(item);
    }
}
