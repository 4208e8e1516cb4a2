package unnamed;

import android.view.View;

/** Tap on the delete button of the user's own comment: the comment list hears "comment_delete" for the holder (kind 0, the one CommentViewHolder2 builds). */
public final class DeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder2 holder;
    public final CommentActionListener listener;

    public DeleteClickListener(int kind, CommentViewHolder2 holder, CommentActionListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onAction(holder, view, "comment_delete");
    }
}
