package unnamed

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.opera.android.apexfootball.FootballMainFragment

/** Opens the football sheet fully when it is shown. */
class DialogShowListener(private val fragment: FootballMainFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // A sheet whose fragment has already gone is left as it is.
        if (!fragment.isAdded) return
        val sheet = dialog as BottomSheetDialog
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
