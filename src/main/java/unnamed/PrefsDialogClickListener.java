/*
 * Handles a confirm dialog button: the positive button calls onAllow, and any other button calls
 * onDeny. Then, when savePreference is set and the dialog's checkbox is shown and ticked, it
 * records the message argument in the preference set for the chosen option. The dialog is
 * dismissed on every path.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashSet;

public final class PrefsDialogClickListener implements DialogInterface.OnClickListener {

    public final ConfirmDialogFactory owner;
    public final boolean savePreference;

    public PrefsDialogClickListener(ConfirmDialogFactory confirmDialogFactory, boolean savePreference) {
        this.owner = confirmDialogFactory;
        this.savePreference = savePreference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int typeBtn) {
        boolean flag = typeBtn == DialogInterface.BUTTON_POSITIVE;

        ConfirmDialogFactory.Callback2 callback = this.owner.listener;
        if (flag) {
            callback.onAllow();
        } else {
            callback.onDeny();
        }

        if (!this.savePreference) {
            dialogInterface.dismiss();
            return;
        }

        // With savePreference set, the dialog must be a PromptDialog, or this cast throws.
        PromptDialog promptDialog = (PromptDialog) dialogInterface;
        if (promptDialog.showCheckBox && promptDialog.checkBoxChecked) {
            String key = typeBtn == DialogInterface.BUTTON_POSITIVE ? this.owner.firstOption : this.owner.secondOption;
            // Copies the stored set before adding to it, so the set returned by getStringSet is
            // not changed in place; adding an argument that is already present leaves the set the
            // same.
            HashSet<String> set = new HashSet<>(AppSettings.getInstance().getStringSet(key));
            set.add(this.owner.messageArg);
            AppSettings.getInstance().putStringSet(key, set);
        }

        dialogInterface.dismiss();
    }
}
