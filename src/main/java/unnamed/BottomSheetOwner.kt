package unnamed

import android.view.View

/** A screen whose bottom sheet sits in [container]; ProvidingFunction (case 1) builds the sheet's behavior from it. */
interface BottomSheetOwner {
    val container: View
}
