package unnamed;

import android.content.DialogInterface;

/** The "cancel" button of the delete-post confirmation: closes the dialog and deletes nothing. */
public final class DeletePostCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
