package unnamed;

import android.view.View;

/** Tap on a comment's reply area: the comment list hears "comment_reply" for the holder (kind 0, the one CommentViewHolder2 builds). */
public final class ReplyAreaClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder2 holder;
    public final CommentActionListener listener;

    public ReplyAreaClickListener(int kind, CommentViewHolder2 holder, CommentActionListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onAction(holder, view, "comment_reply");
    }
}
