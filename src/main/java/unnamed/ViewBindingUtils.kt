package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty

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

    /** A football section's binding: [bind] binds the section's view on the first read, which later reads get. */
    @JvmStatic
    fun <T> viewBinding(bind: (View) -> T): ReadOnlyProperty<FootballSectionView, T> {
        var binding: T? = null
        return ReadOnlyProperty { section, _ -> binding ?: bind(section.content).also { binding = it } }
    }
}
