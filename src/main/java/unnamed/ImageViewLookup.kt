/*
 * Finds either the close button or the back button image view in a consent layout, with the choice
 * made by index each time the lookup is invoked.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

/**
 * Looks up a close or back button image view; [index] selects which one.
 */
class ImageViewLookup(
    val layout: ConstraintLayout,
    val index: Int,
) : LambdaBase<UCImageView>(0), Function0<UCImageView>  {

    override operator fun invoke(): UCImageView {
        return when (index) {
            // Index 0 treats layout as a CookieConsentLayout; any other index treats it as a
            // UCSecondLayerHeader and searches its inflated stub. A layout of the wrong kind
            // throws ClassCastException.
            0 -> (layout as CookieConsentLayout).findViewById<UCImageView>(ResourceIds.ucCookieDialogClose)
            else -> (layout as UCSecondLayerHeader).inflatedStubView.findViewById<UCImageView>(ResourceIds.ucHeaderBackButton)
        }
    }
}
