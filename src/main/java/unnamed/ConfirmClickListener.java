package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/** The OK button of the delete-offline-articles prompt: deletes every saved article and closes the prompt. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final PromptDialog dialog;

    public ConfirmClickListener(@NonNull PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ObservableRegistry.getInstance().deleteAll();
        dialog.dismiss();
    }
}
