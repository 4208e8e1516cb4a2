/*
 * On a long press, shows a hint dialog with the sports navigation shortcut text, using the context
 * of the owner's tooltip host. Nothing is shown while the owner has no tooltip.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ShortcutLongClickListener implements View.OnLongClickListener {

    public final TabItem2 owner;

    public ShortcutLongClickListener(TabItem2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        Tooltip tooltip = owner.tooltip;
        if (tooltip != null) {
            int messageRes = StringIds.sports_navigation_shortcut;
            Context context = tooltip.host.context;
            String message = context.getString(messageRes);
            ShortcutHintDialog dialog = new ShortcutHintDialog();
            dialog.setContent(message, "navigation_shortcut");
            dialog.show(context);
        }
        // The long press is consumed even when no dialog is shown.
        return true;
    }
}
