/*
 * Dialog button handler that cancels the password save prompt and then dismisses the clicked
 * dialog. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final PasswordSavePrompt dialog;

    public CancelClickListener(PasswordSavePrompt dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.cancel();
        dialogInterface.dismiss();
    }
}
