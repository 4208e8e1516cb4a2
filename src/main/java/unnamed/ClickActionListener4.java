/*
 * Click listener that first runs a pending action and then passes an item to the dispatcher held
 * as the owner's host target.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener4 implements View.OnClickListener {
    public final ClickController owner;
    public final PendingAction action;
    public final ActionItem item;

    public ClickActionListener4(ClickController owner, PendingAction action, ActionItem item) {
        this.owner = owner;
        this.action = action;
        this.item = item;
    }

    public final void onClick(View view) {
        ClickController owner = this.owner;
        // The getClass call throws NullPointerException when owner is null, before the action
        // runs.
        owner.getClass();
        this.action.run();
        ((ActionDispatcher) owner.host.target).dispatch(this.item);
    }
}
