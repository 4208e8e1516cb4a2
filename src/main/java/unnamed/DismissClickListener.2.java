package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed. The button index is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int button) {
      dialog.dismiss();
   }
}
