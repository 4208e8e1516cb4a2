package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The shake reward page's login callback (the second class named UserInfoCallback in the first commit): hands
 * the logged-in user or the failure on to the ProfileLoadDelegate.
 */
public final class UserInfoCallback2 implements FeedAdapter.ApiCallback {
    public final ProfileLoadDelegate delegate;

    public UserInfoCallback2(ProfileLoadDelegate profileLoadDelegate) {
        this.delegate = profileLoadDelegate;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        // Failures reach the delegate unchanged.
        delegate.onFailure(apiResult);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        // The login hands the signed-in SocialUser; its session is the account FeedHost now holds, and
        // the profile the delegate gets is that account's user info.
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        SocialAccount account = host.account;
        UserInfo userInfo = host.getUserInfo();
        // A profile without a session id never reaches the delegate's success path. The reward
        // page is shown instead.
        if (account == null || userInfo == null || TextUtils.isEmpty(account.token.value)) {
            int oneDpPx = ShakeRewardFragment.ONE_DP_PX;
            delegate.fragment.showRewardPage();
            return;
        }
        delegate.onSuccess(userInfo);
    }
}
