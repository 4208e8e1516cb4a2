package unnamed;

import androidx.annotation.NonNull;

/**
 * The answer to a switch of a clip user's new-post notifications (ISocialStartupApi), as the page's
 * bell takes it (NotificationViewCallback): on success the page's user gets the switched state and the
 * bell is redrawn. FollowStatusCallback is a card's follow state, another class.
 */
public final class FollowStatusCallback2 implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final ClipUserPostsFragment fragment;
    @NonNull
    public final FeedHost feedHost;

    public FollowStatusCallback2(@NonNull ClipUserPostsFragment fragment, @NonNull FeedHost feedHost) {
        this.fragment = fragment;
        this.feedHost = feedHost;
    }

    @Override
    public void onSuccess(Object result) {
        new NotificationViewCallback(fragment, fragment.notificationIcon).onSuccess(result);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        new NotificationViewCallback(fragment, fragment.notificationIcon).onError(error);
    }
}
