/*
 * Receives a menu action string for a social post. It forwards "delete", "report", "hide" and
 * "favorite" to the listener together with the view holder, anchor view and item. Any other action
 * does nothing, as does a holder with no item.
 */
package unnamed;

import android.view.View;

public final class MenuActionHandler implements Consumer2 {

    public final SocialPostViewHolder owner;

    public final ActionTarget.ActionTargetListener handler;

    public final View anchorView;

    public MenuActionHandler(SocialPostViewHolder owner, ActionTarget.ActionTargetListener handler, View anchorView) {
        this.owner = owner;
        this.handler = handler;
        this.anchorView = anchorView;
    }

    @Override
    public final void accept(Object parameter) {
        String action = (String) parameter;
        if (this.owner.item != null) {
            switch (action) {

                case "delete":
                case "report":
                case "hide":
                case "favorite":
                    ListItem2 item = (ListItem2) this.owner.item;
                    handler.onItemAction(owner, anchorView, item, action);
                    return;
            }
        }
    }
}
