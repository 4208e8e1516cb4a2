package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 4 (SocialCommentViewHolder): the reply icon and reply count of a comment notification ask
 * the listener to show the comment's replies ("show_reply_best_comment").
 */
public final class HolderActionListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public HolderActionListener(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            SocialCommentViewHolder holder = (SocialCommentViewHolder) target;
            ((ActionTarget.ActionTargetListener) listener).onItemAction(holder, view, (ListItem2) holder.item, "show_reply_best_comment");
        }
    }
}
