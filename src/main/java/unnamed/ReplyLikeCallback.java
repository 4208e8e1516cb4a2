package unnamed;

import androidx.annotation.NonNull;

/**
 * The like of a reply on the replies page (BaseListener.likeComment): the reply's row is drawn again
 * from the comment's state, whether the server took the like or it was undone.
 */
public final class ReplyLikeCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final CommentRepliesFragment fragment;
    @NonNull
    public final CommentData comment;

    public ReplyLikeCallback(@NonNull CommentRepliesFragment fragment, @NonNull CommentData comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Boolean liked) {
        redraw();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        redraw();
    }

    private void redraw() {
        CommentsController controller = fragment.getCommentAdapter();
        ListItem2<?> row = controller.findItemById(comment.id);
        if (row != null) {
            controller.refreshItem(row);
        }
    }
}
