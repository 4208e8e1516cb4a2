package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns at once if the lifecycle is already at least STARTED; otherwise it suspends until
 * StartedObserver resumes the continuation.
 */
suspend fun awaitStarted(lifecycle: ComponentLifecycle) {
    if (lifecycle.getState().atLeast(ComponentLifecycle.Stage.STARTED)) {
        return
    }
    // Kept outside the suspension so the observer is removed afterwards, also on failure.
    var observer: LifecycleListener? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startObserver = StartedObserver(continuation)
            observer = startObserver
            lifecycle.register(startObserver)
        }
    } finally {
        observer?.let { lifecycle.unregister(it) }
    }
}
