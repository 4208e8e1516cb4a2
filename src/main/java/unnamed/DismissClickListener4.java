/*
 * Dismisses the dialog on any button click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogParams, int which) {
        dialogParams.dismiss();
    }
}
