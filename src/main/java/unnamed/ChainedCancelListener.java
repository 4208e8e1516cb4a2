/*
 * Cancel listener that cancels the held dialog and then passes the cancel event on to an optional
 * second listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class ChainedCancelListener implements DialogInterface.OnCancelListener
{
    public final CancellableDialog dialog;
    public final DialogInterface.OnCancelListener cancelListener;

    public ChainedCancelListener(CancellableDialog dialog, DialogInterface.OnCancelListener cancelListener)
    {
        this.dialog = dialog;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // The held dialog is cancelled before the chained listener runs, and a null chained
        // listener is skipped.
        this.dialog.cancel();

        if(this.cancelListener != null)
        {
            this.cancelListener.onCancel(dialog);
        }
    }
}
