package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 1 (CommentViewHolder): a tap on the comment's text counts as a tap on the row ("holder"),
 * which opens the comment's replies.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final Object target;
    public final Object callback;
    public final int kind;

    public ViewHolderClickListener(Object target, Object callback, int kind) {
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            CommentViewHolder holder = (CommentViewHolder) target;
            ListItem2 item = (ListItem2) holder.item;
            ((ActionTarget.ActionTargetListener) callback).onItemAction(holder, view, item, "holder");
        }
    }
}
