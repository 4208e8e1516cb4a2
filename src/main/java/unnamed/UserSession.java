package unnamed;

import com.opera.android.App;
import com.opera.shakewin.ShakeWinComponent;

/**
 * The user's session, backed by the user store of the application component; it gives Shake & Win the signed-in
 * user's id.
 */
public final class UserSession implements ShakeWinComponent.UserIdProvider {
    public final UserStore store;

    public UserSession(UserStore store) {
        this.store = store;
    }

    /** The id of the signed-in account's user, or null when no one is signed in. */
    @Override
    public String get() {
        SocialUser user = App.appState().getNewsFeedBackend().userInfoSync.getCurrentUser();
        return user == null ? null : user.id;
    }
}
