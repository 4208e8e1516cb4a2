/*
 * Turns a click on a social user row into a "follow" item action for the handler.
 */
package unnamed;

import android.view.View;

public final class FollowClickListener implements View.OnClickListener {
    public final SocialUserViewHolder holder;
    public final ActionTarget.ActionTargetListener handler;

    public FollowClickListener(SocialUserViewHolder socialUserViewHolder, ActionTarget.ActionTargetListener actionTargetListener) {
        this.holder = socialUserViewHolder;
        this.handler = actionTargetListener;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored in favor of the holder's itemView. The cast throws
        // ClassCastException if the bound item is not a ListItem2.
        this.handler.onItemAction(this.holder, this.holder.itemView, (ListItem2) this.holder.item, "follow");
    }
}
