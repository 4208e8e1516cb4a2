package unnamed;

import android.view.View;

/**
 * A click on the comment area of a poll row, reported to the row's listener; the kind selects the
 * row.
 * Kind 2 (SocialPostViewHolder): the poll's comment count opens the post detail at its comments,
 * "comment_jump_detail".
 */
public final class PollClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public PollClickListener(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "comment_jump_detail");
        }
    }
}
