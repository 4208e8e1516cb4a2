package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/** Tracks the open football panel fragment it observes: set when it is created, cleared when it is destroyed. */
class FootballRootFragmentTracker : DefaultLifecycleObserver {
    var fragmentRef: WeakReference<Fragment>? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Fragment) fragmentRef = WeakReference(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (fragmentRef?.get() === owner) fragmentRef = null
        owner.lifecycle.removeObserver(this)
    }
}
