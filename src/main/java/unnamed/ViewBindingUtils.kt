package unnamed

import android.view.View
import android.view.ViewGroup

/** View look-up of the hand-written bindings. */
object ViewBindingUtils {
    /** Finds [id] among the descendants of [rootView]'s direct children, not [rootView] itself. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
