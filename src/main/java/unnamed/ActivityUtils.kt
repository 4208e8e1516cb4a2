package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether the activity behind a context can still show UI. */
object ActivityUtils {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /** True when there is no activity, or it is finishing or destroyed. */
    @JvmStatic
    fun isInvalid(context: Context?): Boolean {
        val activity = findActivity(context) ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isActivityInvalid(context: Context?): Boolean = isInvalid(context)

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean = isInvalid(context)

    /** Sets the soft input mode of the activity's window (how it meets the keyboard). */
    @JvmStatic
    fun setMode(activity: Activity, mode: Int) {
        activity.window?.setSoftInputMode(mode)
    }

    @JvmStatic
    fun isActivityDestroyed(context: Context?): Boolean = isInvalid(context)
}
