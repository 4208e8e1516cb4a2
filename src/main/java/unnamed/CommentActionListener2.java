package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The reply entry of a comment notification (kind 3, SocialCommentViewHolder): the row's listener
 * hears "reply_best_comment", which opens the comment to answer it. A second class under a free
 * name: CommentActionListener is the comment list's interface.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CommentActionListener2 implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final ActionTarget holder;
    @NonNull
    public final ActionTarget.ActionTargetListener listener;

    public CommentActionListener2(int kind, @NonNull ActionTarget holder, @NonNull ActionTarget.ActionTargetListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3 && holder.item != null) {
            listener.onItemAction(holder, view, holder.item, "reply_best_comment");
        }
    }
}
