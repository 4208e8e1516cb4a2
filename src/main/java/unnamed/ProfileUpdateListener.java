package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;

/**
 * The Firebase user of a Google or Twitter sign-in is now the current one: it is logged in to the
 * social server with the login type its message gave ("4" or "8"), as the login dialog's own login,
 * whose result the dialog then shows. The Firebase stand-in issues no ID token, so the user's
 * Firebase id goes as the login token.
 */
public final class ProfileUpdateListener implements OnSuccessListener<Void> {
    @NonNull
    public final LoginDialogFragment2 fragment;
    @NonNull
    public final FirebaseUser user;
    @NonNull
    public final String loginType;

    public ProfileUpdateListener(@NonNull LoginDialogFragment2 fragment, @NonNull FirebaseUser user, @NonNull String loginType) {
        this.fragment = fragment;
        this.user = user;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(Void ignored) {
        FeedHost host = fragment.getLoginRepository();
        FacebookLoginCallback callback = new FacebookLoginCallback(fragment, fragment.getLoginCallback());
        if (!FeedHost.checkEndpoint(host.endpoint, callback)) {
            return;
        }
        SocialApi api = host.apiFactory.create(host.endpoint, host.account);
        FacebookTokenLoginHandler.postLogin(host, api, callback, loginType, user.getUid(), 0L, user.getUid(),
                user.getDisplayName(), user.getEmail(), null);
    }
}
