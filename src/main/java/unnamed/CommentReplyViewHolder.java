package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A reply shown under its comment: a comment row one level deep. */
public final class CommentReplyViewHolder extends CommentViewHolder {
    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) ->
            new CommentReplyViewHolder(inflater.inflate(LayoutIds.layout_comment_item, parent, false));

    public CommentReplyViewHolder(@NonNull View itemView) {
        super(itemView, 1, false);
    }
}
