package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.bar.EditCommentLayout;

/** Once the user is logged in, the composer's text comment goes to its listeners to be sent. */
public final class CommentSendCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final EditCommentLayout layout;

    public CommentSendCallback(@NonNull EditCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(SocialUser user) {
        EditCommentLayout.notifyCommentChanged(layout, EditCommentLayout.readEditComment(layout));
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        android.util.Log.w("EditCommentLayout", "Login for a comment failed: " + error);
    }
}
