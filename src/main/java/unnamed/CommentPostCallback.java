package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Passes a posted comment's result on; once the server took the comment, the host's post listeners are told that the
 * post changed, so its comment count is read again.
 */
public final class CommentPostCallback implements FeedAdapter.ApiCallback<CommentResult> {
    @NonNull
    public final FeedHost host;
    @Nullable
    public final FeedAdapter.ApiCallback<CommentResult> callback;
    @NonNull
    public final String postId;

    public CommentPostCallback(@NonNull FeedHost host, @Nullable FeedAdapter.ApiCallback<CommentResult> callback, @NonNull String postId) {
        this.host = host;
        this.callback = callback;
        this.postId = postId;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public boolean onAuthFailure() {
        return callback != null && callback.onAuthFailure();
    }

    @Override
    public void onSuccess(CommentResult result) {
        for (FeedHost.PostListener listener : host.postListeners) {
            listener.onPostChanged(postId);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
