package unnamed;

import android.content.DialogInterface;

/** The negative button of a page's dialog: answers the page with a cancel and closes the dialog. */
public final class PromptDialogCancelClickListener implements DialogInterface.OnClickListener {
    public final JsDialogRequest owner;
    public final PromptDialog dialog;

    public PromptDialogCancelClickListener(JsDialogRequest owner, PromptDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface unused, int which) {
        owner.cancel();
        dialog.dismiss();
    }
}
