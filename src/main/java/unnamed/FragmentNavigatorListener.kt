/*
 * Reacts to two fragment callbacks by matching the fragment's tag against entries held in state
 * and against pending pairs in navigator.g. The callback a finds the latest tag match, removes any
 * pending pair with that tag and rejects unknown fragments. It then passes a found entry to
 * navigator's l, and in some pop cases also to state.e. The callback b only handles pops and hands
 * its match to state.f.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps the navigator state in sync with changes to the fragment back stack.
 */
class FragmentNavigatorListener(
    val state: androidx.navigation.c.a,
    val navigator: androidx.navigation.fragment.a,
) : FragmentManager.m {

    override fun a(fragment: Fragment, pop: Boolean) {
        val beforeAddEntry = state.e.a.value
        // The state.e entries are appended after the state.f entries, so when both lists hold tag
        // "x", lastOrNull returns the match from state.e.
        val backStackEntry = state.f.a.value.plus(beforeAddEntry).lastOrNull {
            it.f == fragment.tag
        }

        // This is computed before the pending pair is removed, so a fragment that still had a
        // pending pair always yields false here.
        val isCurrentTarget =
            pop && navigator.g.isEmpty() && fragment.isRemoving
        val pendingEntry = navigator.g.firstOrNull {
            it.first == fragment.tag
        }
        pendingEntry?.let {
            navigator.g.remove(it)
        }
        if (!isCurrentTarget && Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            fragment.toString()
            backStackEntry.toString()
        }
        val isAdded = pendingEntry?.second == true
        // Throws IllegalArgumentException unless this is a pop, the pending pair's second value
        // was true, or an entry matched.
        require(pop || isAdded || backStackEntry != null) {
            "The fragment $fragment is unknown to the FragmentNavigator. " +
                "Please use the navigate() function to add fragments to the FragmentNavigator " +
                "managed FragmentManager."
        }

        if (backStackEntry != null) {
            // This runs for every matched entry, popped or not; only the following state.e call
            // depends on isCurrentTarget.
            androidx.navigation.fragment.a.l(fragment, backStackEntry, state)
            if (isCurrentTarget) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    fragment.toString()
                    backStackEntry.toString()
                }
                state.e(backStackEntry, false)
            }
        }
    }

    override fun b(fragment: Fragment, pop: Boolean) {
        // Non-pop calls have no effect.
        if (!pop) {
            return
        }

        // Unlike a, this searches only state.e entries.
        val backStackEntry = state.e.a.value.lastOrNull {
            it.f == fragment.tag
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            fragment.toString()
            backStackEntry.toString()
        }

        if (backStackEntry != null) {
            state.f(backStackEntry)
        }
    }

    override fun c() {}
}
