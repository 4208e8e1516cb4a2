package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.opera.android.App;

/** The news account the user is signed in with (the social feed host's account). */
public final class NewsFeedAccount {
    private NewsFeedAccount() {
    }

    /** The provider and id of the signed-in account, or null when nobody is signed in. */
    @Nullable
    public static NewsFeedUserId getUserId() {
        SocialAccount account = App.appState().getNewsFeedBackend().feedHost.account;
        if (account == null || !account.isLoggedIn() || TextUtils.isEmpty(account.loginType)
                || TextUtils.isEmpty(account.userId)) {
            return null;
        }
        return new NewsFeedUserId(account.loginType, account.userId);
    }
}
