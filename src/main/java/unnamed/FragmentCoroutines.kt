package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutines tied to a fragment's lifecycle (TaskRunnable4 kind 3).
 */
object FragmentCoroutines {
    /** Runs the action in the fragment's lifecycle scope; the returned job cancels it. */
    @JvmStatic
    fun launchInLifecycle(fragment: Fragment, action: Runnable): Job =
        fragment.lifecycleScope.launch { action.run() }
}
