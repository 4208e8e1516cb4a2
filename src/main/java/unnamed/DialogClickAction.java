package unnamed;

import android.view.View;

/** Tap on the picture or GIF of a comment: the comment list hears "comment_show_media" for the holder (kind 0, the one CommentViewHolder2 builds). */
public final class DialogClickAction implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder2 holder;
    public final CommentActionListener listener;

    public DialogClickAction(int kind, CommentViewHolder2 holder, CommentActionListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onAction(holder, view, "comment_show_media");
    }
}
