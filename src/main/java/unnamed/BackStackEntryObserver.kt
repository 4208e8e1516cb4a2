/*
 * When a fragment is attached, finds the matching back-stack entry in state. If one exists, it
 * observes the fragment's view lifecycle owner through a ViewLifecycleCallback, adds navigator.h
 * to the fragment lifecycle and passes fragment, entry and state to a.l.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Objects

class BackStackEntryObserver(
    private val state: androidx.navigation.c.a,
    private val navigator: androidx.navigation.fragment.a,
) : FragmentCallback {
    override fun onFragmentAttached(manager: FragmentManager, fragment: Fragment) {
        // When several entries share the tag, lastOrNull takes the last one in the list; the list
        // is read once, at attach time.
        val entry = state.e.a
            .value
            .lastOrNull { entry -> entry.f == fragment.tag }

        // The toString results are discarded.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(fragment)
            Objects.toString(entry)
            Objects.toString(navigator.d_3)
        }
        // A fragment with no matching entry gets no observers.
        if (entry == null) {
            return
        }

        fragment
            .viewLifecycleOwnerLiveData
            .observe(
                fragment,
                androidx.navigation.fragment.a.e(ViewLifecycleCallback(navigator, fragment, entry)),
            )

        fragment.lifecycle.addObserver(navigator.h)
        androidx.navigation.fragment.a.l(fragment, entry, state)
    }
}
