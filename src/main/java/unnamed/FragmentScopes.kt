package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a task in a screen's lifecycle scope, so it is dropped once the screen is destroyed. */
object FragmentScopes {
    @JvmStatic
    fun launch(owner: ResultData, task: Runnable): Job = owner.lifecycleScope.launch { task.run() }
}
