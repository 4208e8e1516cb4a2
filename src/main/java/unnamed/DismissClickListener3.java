/*
 * Dialog button listener that closes a ConfirmationDialog and reports a positive answer. The
 * dialog is dismissed before resultCallback receives TRUE, and the clicked button index is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    public final ConfirmationDialog dialog;

    public DismissClickListener3(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.dialog.resultCallback.onResult(Boolean.TRUE);
    }
}
