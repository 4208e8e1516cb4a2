/*
 * Runs the given callback when a dialog is dismissed.
 */
package unnamed

import android.content.DialogInterface

class DismissCallbackListener(private val onDismissCallback: DismissCallback) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismissCallback.run()
    }
}
