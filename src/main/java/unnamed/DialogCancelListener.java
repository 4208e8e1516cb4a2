/*
 * Forwards a dialog's cancel event to the JsDialogRequest given at construction by calling its
 * cancel method.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final JsDialogRequest owner;

    public DialogCancelListener(JsDialogRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
