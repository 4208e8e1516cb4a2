package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback of FeedHost.deleteComment. The comment list has already dropped the comment when the
 * request is sent, so the result only matters for the record: nothing is undone on failure.
 */
public final class DeleteCommentCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final FeedHost host;
    @NonNull
    public final String postId;
    @NonNull
    public final String commentId;
    /** Position of the comment in its list when it was deleted. */
    public final int position;
    /** Set once the server confirmed the deletion. */
    public boolean deleted;

    public DeleteCommentCallback(@NonNull FeedHost host, @NonNull String postId, @NonNull String commentId, int position) {
        this.host = host;
        this.postId = postId;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        deleted = true;
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        deleted = false;
    }
}
