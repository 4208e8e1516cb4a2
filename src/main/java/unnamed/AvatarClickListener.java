package unnamed;

import android.view.View;

/**
 * A click on a row's avatar, reported to the row's listener; the kind and the row type select the
 * action.
 * Kind 0 with a CommentViewHolder2 (CommentActionListener): the comment author, "jump_social_user",
 * as a click on the author's name.
 * Kind 0 with a social post row (ActionTargetListener): the post author, "jump_clip_user".
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public AvatarClickListener(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    public AvatarClickListener(int kind, Object target, Object listener) {
        this(target, listener, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind != 0) {
            return;
        }
        if (target instanceof CommentViewHolder2) {
            ((CommentActionListener) listener).onAction((CommentViewHolder2) target, view, "jump_social_user");
        } else {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            if (holder.item != null) {
                ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "jump_clip_user");
            }
        }
    }
}
