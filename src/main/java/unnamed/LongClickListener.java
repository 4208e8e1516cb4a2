package unnamed;

import android.view.View;

/** Long press anywhere in a comment's text: the comment list hears "comment_more" (its menu) for the holder. */
public final class LongClickListener implements View.OnLongClickListener {
    public final CommentViewHolder2 holder;
    public final CommentActionListener listener;

    public LongClickListener(CommentViewHolder2 holder, CommentActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        listener.onAction(holder, view, "comment_more");
        return true;
    }
}
