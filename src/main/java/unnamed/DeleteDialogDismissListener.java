package unnamed;

import android.content.DialogInterface;

/** Dismissing the delete-my-article prompt needs no follow-up; it only closes the prompt. */
public final class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
