package unnamed;

import android.view.View;

/**
 * A click on a row's show button, reported to the row's listener; the kind selects the row.
 * Kind 3 (SocialUserViewHolder): the related users of the author are shown, or hidden again when
 * the row is marked as showing them (flag 1 << 30, the up glyph).
 */
public final class ShowClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public ShowClickListener(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            ListItem2 item = (ListItem2) holder.item;
            String action = item.hasFlag(1 << 30) ? "video_hide_related_users" : "video_show_related_users";
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, item, action);
        }
    }
}
