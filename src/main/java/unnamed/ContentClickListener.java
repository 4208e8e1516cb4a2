package unnamed;

import android.view.View;

/**
 * Tap on a comment's text: the comment list hears "comment_reply" for the holder (kind 0, the one
 * CommentViewHolder2 builds), as a tap on the reply area around it; a long press opens the menu.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder2 holder;
    public final CommentActionListener listener;

    public ContentClickListener(int kind, CommentViewHolder2 holder, CommentActionListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onAction(holder, view, "comment_reply");
    }
}
