package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.opera.android.BaseFragment;

/**
 * What the social pages ask of the social start-up: a log-in whose result comes back to a page, a jump
 * to a user's profile page, and the switch of a user's new-post notifications. The app's one
 * implementation is {@link SocialStartupApi}.
 */
public interface ISocialStartupApi {
    @NonNull
    static ISocialStartupApi api() {
        return SocialStartupApi.getInstance();
    }

    /** Starts a log-in (the log-in page for a logged-out user); its result goes to the request's callback. */
    @NonNull
    SocialStartupApi.LoginRequest login(@NonNull Fragment host, @NonNull ProfileUserLoginSource source);

    /** Reads the user's profile, then hands the page of that profile to open. */
    void applyJumpThirdProfile(@NonNull Fragment host, @NonNull JumpUserProfile jump,
            @NonNull Consumer2<BaseFragment.FragmentTransaction> open);

    /** Turns the user's new-post notifications over from their state now. */
    void showSwitchNewPostNotifyDialog(@NonNull Activity host, @NonNull String userId, @NonNull NotificationState state,
            @NonNull SwitchFollowSource source, @NonNull FollowStatusCallback2 callback);
}
