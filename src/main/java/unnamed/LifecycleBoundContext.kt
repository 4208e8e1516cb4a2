/*
 * Coroutine scope tied to a lifecycle. Its Job is cancelled at construction if the lifecycle is
 * already destroyed. Otherwise it is cancelled on the first event this observer receives once the
 * lifecycle has reached DESTROYED, and the observer then removes itself.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

class LifecycleBoundContext(private val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) : CoroutineScope, LifecycleEventObserver {
    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext[Job]?.cancel(null)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // DESTROYED is the lowest state, so this holds only when the lifecycle is destroyed.
        if (this.lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this)
            coroutineContext[Job]?.cancel(null)
        }
    }
}
