/*
 * Confirm-button handler for a prompt: it marks the choice as confirmed, dismisses the dialog,
 * then hands the stored value to the owner's listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
   public final PromptController dialog;
   public final PromptController.DismissListener choiceHolder;
   public final String value;

   public DialogConfirmClickListener(PromptController dialog, PromptController.DismissListener choiceHolder, String value) {
      super();
      this.dialog = dialog;
      this.choiceHolder = choiceHolder;
      this.value = value;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // The flag is set before dismiss so that whatever runs on dismissal already sees a confirmed
      // choice.
      this.choiceHolder.confirmed = true;
      dialogInterface.dismiss();
      this.dialog.owner.listener.onConfirmed(this.value);
   }
}
