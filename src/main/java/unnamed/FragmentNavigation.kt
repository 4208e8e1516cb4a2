package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Navigation from a fragment of a navigation graph. */
object FragmentNavigation {
    /** Follows the direction from the fragment's place in its graph (dropped where the graph has no such action). */
    @JvmStatic
    fun navigate(fragment: Fragment, direction: ExtrasProvider) {
        NavHostFragment.findNavController(fragment).navigateSafely(direction)
    }
}
