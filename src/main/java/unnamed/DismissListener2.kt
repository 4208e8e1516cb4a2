package unnamed

import android.content.DialogInterface

/** When a games dialog goes away, another one may be shown again. */
class DismissListener2(
    private val manager: GameDialogManager,
    private val dialogType: DialogType
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        manager.isDialogShowing = false
        manager.activityRef = null
    }
}
