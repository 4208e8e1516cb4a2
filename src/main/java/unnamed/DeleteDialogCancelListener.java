package unnamed;

import android.content.DialogInterface;

/** The "cancel" button of the delete-my-article prompt: closes it and keeps the article. */
public final class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
