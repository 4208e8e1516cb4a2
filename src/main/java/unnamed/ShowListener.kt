package unnamed

import android.content.DialogInterface

/** Marks a games dialog as showing, and tells the executor that posted it that it is shown. */
class ShowListener(
    private val manager: GameDialogManager,
    private val dialogType: DialogType
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        manager.isDialogShowing = true
        manager.dialogs[dialogType.executor]?.onActivate()
    }
}
