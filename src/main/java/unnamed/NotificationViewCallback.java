package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Answer to a tap on the new-post notification bell of a clip user's page (the turn_on_notify /
 * turn_off_notify request of TurnNotifyCallback): on success the shown user's notify state turns
 * over and the bell is redrawn. Either way the bell, disabled while the request ran, is enabled
 * again.
 */
public final class NotificationViewCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final ClipUserPostsFragment fragment;
    @NonNull
    public final View view;

    public NotificationViewCallback(@NonNull ClipUserPostsFragment fragment, @NonNull View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onSuccess(Object result) {
        view.setEnabled(true);
        UserInfo user = fragment.user;
        if (user != null) {
            user.notifyEnabled = !user.notifyEnabled;
            ClipUserPostsFragment.updateNotificationIcon(fragment);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        view.setEnabled(true);
    }
}
