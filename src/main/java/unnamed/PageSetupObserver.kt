package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs [action] once, when [lifecycle] reaches STARTED, then stops observing. */
class PageSetupObserver(private val lifecycle: Lifecycle, private val action: () -> Unit) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        action()
    }
}
