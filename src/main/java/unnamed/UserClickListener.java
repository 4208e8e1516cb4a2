package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A click on a row's user (avatar, name, points or time): reports "jump_social_user" for the row's
 * item, which opens that user's profile. Kind 1 serves SocialUserViewHolder, kind 2
 * SocialCommentViewHolder; both report the same action. A row without an item reports nothing.
 */
public final class UserClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final ActionTarget<?> holder;
    @NonNull
    public final ActionTarget.ActionTargetListener listener;

    public UserClickListener(int kind, @NonNull ActionTarget<?> holder,
                             @NonNull ActionTarget.ActionTargetListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        Object item = holder.item;
        if (item instanceof ListItem2) {
            listener.onItemAction(holder, view, (ListItem2) item, "jump_social_user");
        }
    }
}
