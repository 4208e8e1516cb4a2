package unnamed

import android.content.Context
import android.widget.PopupWindow

/**
 * The consent layer's language list, shown as a popup under the header's language button; a picked
 * row goes to [listener] (ClickListenerGroup kind 4) and closes the popup.
 */
class LanguagePopup(@JvmField val context: Context, @JvmField val theme: Theme) : PopupWindow.OnDismissListener {
    @JvmField
    var listener: ((String) -> Unit)? = null

    @JvmField
    val popupWindow = PopupWindow(context)

    /** The rows' padding: 12dp. */
    fun padding(): Int = DisplayUtils.dpToPx(12, context)

    /** A closed popup hands on no more picks. */
    override fun onDismiss() {
        listener = null
    }
}
