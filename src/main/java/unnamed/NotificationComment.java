package unnamed;

import androidx.annotation.Nullable;

/**
 * A comment that a social activity entry is about: the article it was left on, its own id and the
 * id of the comment it replies to. user and sourceKey are filled in when the comment is voted on.
 */
public final class NotificationComment {
    @Nullable
    public final NewsItem newsItem;
    @Nullable
    public final String commentId;
    @Nullable
    public final String parentId;
    @Nullable
    public UserInfo user;
    @Nullable
    public String sourceKey;

    public NotificationComment(@Nullable NewsItem newsItem, @Nullable String commentId, @Nullable String parentId) {
        this.newsItem = newsItem;
        this.commentId = commentId;
        this.parentId = parentId;
    }

    /** The comment as BaseListener.likeComment votes on it; made once, so its like state carries over taps. */
    @androidx.annotation.NonNull
    public CommentData asCommentData() {
        if (voteTarget == null) {
            String id = commentId != null ? commentId : "";
            voteTarget = new CommentData(id, parentId != null ? parentId : id, parentId, user, null, null, 0L, CommentData.STATUS_POSTED);
            voteTarget.sourceType = newsItem != null ? newsItem.sourceName : null;
        }
        return voteTarget;
    }

    @Nullable
    private CommentData voteTarget;
}
