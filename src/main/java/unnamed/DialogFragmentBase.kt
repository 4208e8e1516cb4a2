/*
 * Lets a dialog fragment act as a DialogInterface: cancel goes to the hosted dialog, and the
 * fragment's cancel and dismiss callbacks go to the one stored listener of each kind, with the
 * fragment itself as the argument.
 */
package unnamed

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * A base dialog fragment that forwards cancel and dismiss events to the listeners set on it.
 */
open class DialogFragmentBase : DialogFragment(), ManagedDialog, DialogInterface {

    /**
     * Only one listener of each kind is kept; setting a new one replaces the old, and null clears
     * it.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    final override fun getCancelListener(): DialogInterface.OnCancelListener? {
        return cancelListener
    }

    final override fun getDismissListener(): DialogInterface.OnDismissListener? {
        return dismissListener
    }

    final override fun cancel() {
        // Does nothing while no dialog has been created.
        dialog?.cancel()
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Passes this fragment, not the inner dialog, so listeners get the object they were
        // registered on.
        cancelListener?.onCancel(this)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(this)
    }

    final override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }
}
