/*
 * Resumes a waiting coroutine on ON_RESUME with the block's result or thrown error, or fails it
 * with a cancellation exception on ON_DESTROY, detaching itself first so later events are not
 * handled.
 */
package unnamed

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.CancellableContinuation

class LifecycleAwaitObserver(private val lifecycle: Lifecycle, private val continuation: CancellableContinuation<Any?>, private val block: () -> Any?) : StateChangeListener2 {

    override fun onStateChanged(source: HasLifecycle, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.upTo(Lifecycle.State.RESUMED)) {
            this.lifecycle.removeObserver(this)
            this.continuation.resumeWith(runCatching { this.block.invoke() })
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.lifecycle.removeObserver(this)
            this.continuation.resumeWith(kotlin.Result.failure(CancellationReasonException(null)))
        }
    }
}
