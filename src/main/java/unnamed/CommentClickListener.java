package unnamed;

import android.view.View;

/**
 * A click on a row's menu, reported to the row's listener; the kind selects the row.
 * Kind 0 (SocialPostViewHolder): the menu button asks for the post's menu, "menu".
 */
public final class CommentClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public CommentClickListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "menu");
        }
    }
}
