package unnamed;

import android.content.DialogInterface;

/** A dialog button that closes its dialog (the payload dialog's Close, ClickActionListener2). */
public final class DismissAction implements DialogInterface.OnClickListener {
    public final PromptDialog dialog;

    public DismissAction(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
