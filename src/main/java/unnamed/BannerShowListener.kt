/*
 * When the dialog is shown, posts a BannerRunnable for the first child of ucBannerContainer,
 * passing the Int held in that container's tag. A missing container or child, a non-Int tag, or a
 * negative value posts nothing.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b

internal class BannerShowListener(
    val dialog: b,
    val showBanner: Boolean
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val container = dialog.findViewById<ViewGroup>(R.id.ucBannerContainer)

        // The container's tag holds a non-negative Int when there is something to post
        val viewId = (container?.tag as? Int) ?: -1

        if (viewId >= 0) {
            val view: View? = container?.getChildAt(0)
            if (view != null) {
                view.post(BannerRunnable(showBanner, dialog, view, viewId))
            }
        }
    }

}
