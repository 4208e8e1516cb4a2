package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * The head-to-head section's life: once it is created, it shows each state of the view model's head-to-head
 * (HeadToHeadUpdateContinuation) while the section is started.
 */
class HeadToHeadLifecycleObserver(private val view: FootballHeadToHeadView) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val update = HeadToHeadUpdateContinuation(view)
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                view.viewModel.modelsState.collect { update.update(it) }
            }
        }
    }
}
