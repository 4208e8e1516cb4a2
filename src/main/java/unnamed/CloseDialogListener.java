package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Closes the log message dialog that its builder showed. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public CloseDialogListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
