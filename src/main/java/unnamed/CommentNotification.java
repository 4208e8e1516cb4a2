package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a comment notification (NotificationInfo type Comment) points to: the comment, where it stands in its thread
 * (a direct reply to the root comment shows its counts, a deeper reply the text it answers), its votes as the
 * signed-in user left them, and the article it was made on.
 */
public final class CommentNotification extends Item {
    @NonNull
    public final NewsItem article;
    @NonNull
    public final String content;
    @NonNull
    public final String parentCommentId;
    @NonNull
    public final String rootCommentId;
    @Nullable
    public final String parentText;
    public int likeCount;
    public int dislikeCount;
    public int replyCount;
    public boolean liked;
    public boolean disliked;

    public CommentNotification(@NonNull NewsItem article, @NonNull String content, @NonNull String parentCommentId,
            @NonNull String rootCommentId, @Nullable String parentText, int likeCount, int dislikeCount, int replyCount,
            boolean liked, boolean disliked) {
        this.article = article;
        this.content = content;
        this.parentCommentId = parentCommentId;
        this.rootCommentId = rootCommentId;
        this.parentText = parentText;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.replyCount = replyCount;
        this.liked = liked;
        this.disliked = disliked;
    }
}
