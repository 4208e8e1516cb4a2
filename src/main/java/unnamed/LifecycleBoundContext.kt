package unnamed

import androidx.lifecycle.Lifecycle

import kotlin.coroutines.CoroutineContext

class LifecycleBoundContext(private val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) : BaseSerializer(), StateChangeListener2 {
    init {
        // A lifecycle that is already destroyed cancels the job at once, so no work starts.
        if (lifecycle.currentState == Lifecycle.LifecycleState.DESTROYED) {
            coroutineContext[CoroutineJob.Key]?.cancel(null)
        }
    }

    override fun onStateChanged(source: HasLifecycle, event: Lifecycle.Event) {
        // The observer is removed before the job is cancelled. With no job in the context, nothing
        // is cancelled.
        if (this.lifecycle.currentState.compareTo(Lifecycle.LifecycleState.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this)
            coroutineContext[CoroutineJob.Key]?.cancel(null)
        }
    }
}
