package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatDialog

/**
 * Base of the games dialogs: a themed AppCompatDialog that can find the activity it was opened
 * from. Subclasses may react to selection changes by overriding [onSelectionChanged].
 */
open class GameBaseDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    /** Does nothing by default. Subclasses override it to react to selection changes. */
    open fun onSelectionChanged(offset: Int) {}

    /** The activity behind the dialog's context, or null when the context wraps none. */
    fun findActivity(): Activity? {
        var c: Context? = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    /** Like [findActivity], but fails when the dialog was not opened from an activity. */
    fun hostActivity(): Activity =
        findActivity() ?: throw IllegalStateException("dialog has no host activity")
}
