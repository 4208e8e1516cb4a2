package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.BaseFragment;

/** The app's social start-up (ISocialStartupApi), on the news backend's social server manager. */
public final class SocialStartupApi implements ISocialStartupApi {
    @Nullable
    private static SocialStartupApi instance;

    private SocialStartupApi() {
    }

    @NonNull
    public static synchronized SocialStartupApi getInstance() {
        if (instance == null) {
            instance = new SocialStartupApi();
        }
        return instance;
    }

    @NonNull
    private static FeedHost feedHost() {
        return App.appState().getNewsFeedBackend().userInfoSync;
    }

    @NonNull
    @Override
    public LoginRequest login(@NonNull Fragment host, @NonNull ProfileUserLoginSource source) {
        LoginRequest request = new LoginRequest();
        feedHost().login(request, host.requireContext(), source.source);
        return request;
    }

    @Override
    public void applyJumpThirdProfile(@NonNull Fragment host, @NonNull JumpUserProfile jump,
            @NonNull Consumer2<BaseFragment.FragmentTransaction> open) {
        feedHost().loadUserProfile(jump.userId, false, new FeedAdapter.ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                if (host.isAdded()) {
                    open.accept(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, jump.source.sourceType), true));
                }
            }

            @Override
            public void onError(@NonNull ApiResult error) {
            }
        });
    }

    @Override
    public void showSwitchNewPostNotifyDialog(@NonNull Activity host, @NonNull String userId, @NonNull NotificationState state,
            @NonNull SwitchFollowSource source, @NonNull FollowStatusCallback2 callback) {
        // The user's profile is read again, then the turn_on/turn_off_notify request is sent.
        FeedHost feedHost = callback.feedHost;
        feedHost.loadUserProfile(userId, false, new TurnNotifyCallback(callback.fragment, feedHost, callback));
    }

    /** A log-in under way: its result goes to the page's callback once both are there. */
    public static final class LoginRequest implements FeedAdapter.ApiCallback<SocialUser> {
        @Nullable
        private FragmentResultCallback<LoginResultEvent> callback;
        @Nullable
        private LoginResultEvent result;

        public void onLoginCallback(@NonNull FragmentResultCallback<LoginResultEvent> callback) {
            this.callback = callback;
            if (result != null) {
                callback.deliver(result);
            }
        }

        private void finish(boolean success) {
            result = new LoginResultEvent(success);
            if (callback != null) {
                callback.deliver(result);
            }
        }

        @Override
        public void onSuccess(SocialUser user) {
            finish(true);
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            finish(false);
        }
    }
}
