package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether a view's context can still show anything. */
object ActivityChecks {
    /** True when the context's activity is finishing or destroyed, or there is no context. */
    @JvmStatic
    fun isInvalid(context: Context?): Boolean {
        var c = context ?: return true
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext ?: break
        }
        return c is Activity && (c.isFinishing || c.isDestroyed)
    }
}
