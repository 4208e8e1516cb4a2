/*
 * Ties an image request to a target view and a lifecycle. start registers the delegate and its
 * target as lifecycle observers and makes this request the view's current one, after cancelling
 * and unregistering the request it replaces. release does the same replacement but only when the
 * view is detached, and then throws a cancellation. onDestroy swaps the view's clear job under a
 * lock and clears its state.
 */
package unnamed

import kotlinx.coroutines.Job

import androidx.lifecycle.Lifecycle

import java.util.concurrent.CancellationException

class ViewTargetRequestDelegate (
    val imageLoader: ImageLoaderService,
    val request: DataSource2,
    val target: ViewBoundTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job,
) : PlaybackControl {

    // Start this request.
    override fun start() {
        lifecycle.addObserver(this)

        // Removing the target before adding it again leaves it registered once, after this
        // delegate.
        if (target is LifecycleListener) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }

        // Replace the request currently attached to this view.
        val requestManager = target.view.info
        // The previous request's job is cancelled, and it is removed from its own lifecycle, so it
        // no longer receives callbacks after being replaced.
        val previous = requestManager.currentRequest
        if (previous != null) {
            previous.job.cancel(null)
            val previousTarget = previous.target
            if (previousTarget is LifecycleListener) previous.lifecycle.removeObserver(previousTarget)
            previous.lifecycle.removeObserver(previous)
        }
        requestManager.currentRequest = this
    }

    // Fails with a cancellation when the target view is not attached to a window.
    override fun release() {
        if (!target.view.isAttachedToWindow) {
            // Cancel the existing request attached to this view.
            val requestManager = target.view.info
            val previous = requestManager.currentRequest
            if (previous != null) {
                previous.job.cancel(null)
                val previousTarget = previous.target
                if (previousTarget is LifecycleListener) previous.lifecycle.removeObserver(previousTarget)
                previous.lifecycle.removeObserver(previous)
            }
            // The request is recorded as current before the throw, so a later request on the same
            // view will cancel this one.
            requestManager.currentRequest = this
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    override fun pause() {}
    override fun onPause(owner: HasLifecycle) {}
    override fun onStop(owner: HasLifecycle) {}

    override fun onDestroy(owner: HasLifecycle) {
        // Replace any pending clear job with a newly launched one.
        val requestManager = target.view.info
        // Locking on the request manager makes the swap of the clear job and the reset of the
        // state one step for every thread that locks the same manager.
        synchronized(requestManager) {
            requestManager.clearJob?.cancel(null)

            // The clear task gets the request manager, so it can act on the same view state that
            // was reset here.
            requestManager.clearJob = launch(IoScope, DispatcherHolder.dispatcher.immediate, block = ClearRequestTask(requestManager, null))
            requestManager.currentState = null
        }
    }

}
