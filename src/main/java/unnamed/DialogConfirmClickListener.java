package unnamed;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
   public final ChoiceDialog dialog;
   public final ChoiceDialog.State choiceHolder;
   public final String value;

   public DialogConfirmClickListener(ChoiceDialog dialog, ChoiceDialog.State choiceHolder, String value) {
      super();
      this.dialog = dialog;
      this.choiceHolder = choiceHolder;
      this.value = value;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Set before dismiss, so anything run while the dialog is closing already sees the choice as
      // confirmed.
      this.choiceHolder.confirmed = true;
      dialogInterface.dismiss();
      // The owner's listener receives the value only after the dialog was dismissed.
      this.dialog.owner.listener.onConfirmed(this.value);
   }
}
