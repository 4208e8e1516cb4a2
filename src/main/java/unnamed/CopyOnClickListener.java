/*
 * Dialog click listener that copies the history item's model, as text from toString(), through
 * ContextResources.copyText, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CopyOnClickListener implements DialogInterface.OnClickListener {
    public final NotificationHistoryItem item;

    public CopyOnClickListener(NotificationHistoryItem item) {
        super();
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        String description = this.item.model.toString();
        ContextResources.copyText(description);
    }
}
