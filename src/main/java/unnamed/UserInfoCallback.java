/*
 * Receives the refreshed profile from loadUserInfo. onSuccess copies notification state, points,
 * follower count and post count into the fragment's existing user object, and leaves name and
 * following unchanged. onFinished redraws the header and the notification icon from that user.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;

public final class UserInfoCallback extends BaseFragment.ResultCallback {
    public final ClipUserPostsFragment fragment;

    public UserInfoCallback(ClipUserPostsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull Object value) {
        UserInfo info = (UserInfo) value;
        if(fragment.user != null) {
            fragment.user.notifyEnabled = info.notifyEnabled;
            fragment.user.points = info.points;
            fragment.user.followerCount = info.followerCount;
            fragment.user.postsCount = info.postsCount;
        }
    }

    @Override
    public void onFinished() {
        fragment.updateUserInfo();
        ClipUserPostsFragment.updateNotificationIcon(fragment);
    }
}
