/*
 * Saves the navigation graph id from the NavHostFragment arguments so the saved-state registry can
 * restore the host with the same graph.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class NavHostSavedState(val navHostFragment: NavHostFragment) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val graphId = navHostFragment.arguments?.getInt(NavHostFragment.KEY_GRAPH_ID) ?: 0
        // A missing argument reads as 0, so nothing is saved and Bundle.EMPTY is returned.
        return if (graphId != 0) {
            bundleOf("android-support-nav:fragment:graphId" to graphId)
        } else {
            Bundle.EMPTY
        }
    }
}
