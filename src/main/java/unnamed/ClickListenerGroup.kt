package unnamed

import android.view.View

/**
 * A click listener for the consent layer's popups; kind picks what the click does. Kind 4: a row of
 * the [LanguagePopup] was clicked, whose tag is the language's ISO code: the popup's listener gets
 * it and the popup closes.
 */
class ClickListenerGroup(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) {
            val popup = target as LanguagePopup
            val isoCode = view.tag as String
            popup.listener?.invoke(isoCode)
            popup.popupWindow.dismiss()
        }
    }
}
