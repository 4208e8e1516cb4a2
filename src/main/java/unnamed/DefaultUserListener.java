package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * The user listener FeedHost registers for the app: a change of the signed-in user (null after a
 * logout) goes on the event bus as an AccountEvent and a LoginStateEvent, which the feed pages and
 * the cinema page hear.
 */
public final class DefaultUserListener implements FeedHost.UserListener {
    @Override
    public void onUserChanged(@Nullable SocialUser user) {
        EventDispatcher2.post(new AccountEvent());
        EventDispatcher2.post(new LoginStateEvent(user != null));
    }
}
