package unnamed;

import androidx.annotation.NonNull;

/**
 * A row of a comment list: a comment (CommentData) shown either as a top-level comment or as a
 * reply under one.
 */
public final class CommentItem extends ListItem2<CommentData> {
    public static final AdFlags TYPE_COMMENT = AdFlags.COMMENT;
    public static final AdFlags TYPE_REPLY = AdFlags.COMMENT_REPLY;

    /** The same object as data, under the name the comment holders read it by. */
    @NonNull
    public final CommentData comment;

    public CommentItem(@NonNull CommentData data, boolean isReply) {
        super(isReply ? TYPE_REPLY : TYPE_COMMENT, data.id, data);
        this.comment = data;
    }
}
