/*
 * Mirrors a CheckBox's checked state into flag 1024 of the holder's item. The holder's listener
 * gets a "toggle" action only when that flag actually changes.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;

public final class CheckBoxListener implements CheckBox.OnCheckedChangeListener {
    public final Object holder;
    public final Object listener;

    public CheckBoxListener(Object holder, Object listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CheckBox checkBox) {
        // holder must be an ActionTarget and listener an ActionTargetListener, or these casts
        // throw.
        ActionTarget this_RecyclerView_apply = (ActionTarget) this.holder;

        boolean checked = checkBox.checked;
        ActionTarget.ActionTargetListener actionTargetListener = (ActionTarget.ActionTargetListener) this.listener;
        if (checked) {
            ContentItem contentItem = (ContentItem) this_RecyclerView_apply.item;
            // A missing item is ignored. An item that already has flag 1024 means nothing changed,
            // so no duplicate "toggle" is sent; e.g. checking a box whose item already carries the
            // flag returns here.
            if (contentItem == null || ((ListItem2) contentItem).hasFlag(1024)) {
                return;
            }
            ((ListItem2) this_RecyclerView_apply.item).addFlag(1024);
            actionTargetListener.onItemAction(this_RecyclerView_apply, this_RecyclerView_apply.itemView, (ListItem2) this_RecyclerView_apply.item, "toggle");
            return;
        }
        ContentItem uncheckedItem = (ContentItem) this_RecyclerView_apply.item;
        // Unchecking reports only if the flag was set before, the mirror of the checked branch.
        if (uncheckedItem == null || !((ListItem2) uncheckedItem).hasFlag(1024)) {
            return;
        }
        ((ListItem2) this_RecyclerView_apply.item).removeFlag(1024);
        actionTargetListener.onItemAction(this_RecyclerView_apply, this_RecyclerView_apply.itemView, (ListItem2) this_RecyclerView_apply.item, "toggle");

    }
}
