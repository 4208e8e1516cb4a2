package unnamed

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * A weak link from a games dialog (shortcut back, home popup) to the games home fragment that
 * opened it, so the dialog does not keep the fragment alive.
 */
class HomeFragmentRef(fragment: Fragment) {
    private val ref = WeakReference(fragment)

    /** The fragment, or null once it has been collected. */
    val fragment: Fragment?
        get() = ref.get()
}
