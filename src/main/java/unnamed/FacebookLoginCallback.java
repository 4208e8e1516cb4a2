package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The server login of a sign-in started from the login dialog (Facebook, or a Firebase user of
 * Google or Twitter): while it runs the account buttons are disabled; its user logs the dialog in
 * (and reaches the given listener), its error fails the login.
 */
public final class FacebookLoginCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final LoginDialogFragment2 fragment;
    @Nullable
    public final LoginResultListener listener;

    public FacebookLoginCallback(@NonNull LoginDialogFragment2 fragment, @Nullable LoginResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        fragment.setButtonsDisabled(true);
    }

    @Override
    public void onSuccess(SocialUser user) {
        fragment.onLoginSuccess(user);
        if (listener != null) {
            listener.onSuccess(user);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        fragment.onLoginFailed(error instanceof LoginError ? (LoginError) error
                : new LoginError(error.message, error.info, error.code));
    }
}
