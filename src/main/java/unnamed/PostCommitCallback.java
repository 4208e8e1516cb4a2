package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/** The server reply to a squad post's commit: the new post's id completes the commit step, an error fails it. */
public final class PostCommitCallback implements FeedAdapter.ApiCallback<String> {
    @NonNull
    public final RunCallback callback;

    public PostCommitCallback(@NonNull RunCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String postId) {
        callback.onResult(postId);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        callback.onError(new IOException(error.toString()));
    }
}
