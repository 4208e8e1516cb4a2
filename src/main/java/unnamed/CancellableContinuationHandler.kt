/*
 * Cancel handler that runs while the parent job is cancelling (onCancelling is true). For a
 * reusable continuation it loops on compareAndSet over the reusable state: a claimed slot takes
 * the cancellation cause and the method returns without cancelling, an existing Throwable also
 * returns, and any other state is cleared to null before cancelling. Only non-reusable
 * continuations are detached afterwards.
 */
package unnamed

class CancellableContinuationHandler(
    val continuation: CancellableContinuation<*>
) : CancelHandler() {

    override val onCancelling: Boolean
        get() = true

    override fun invoke(cause: Throwable?) {
        val parentCause = continuation.getContinuationCancellationCause(job)
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            // Hand the cause over to a claimed reusable continuation, or release the slot
            while (true) {
                val updater = DispatchedContinuation.reusableUpdater
                val state = updater.get(dispatched)
                val claimed = REUSABLE_CLAIMED
                if (state == claimed) {
                    if (updater.compareAndSet(dispatched, claimed, parentCause)) {
                        return
                    }
                    // A lost compareAndSet means the state changed under us, so it is read again.
                    continue
                }
                if (state is Throwable) {
                    return
                }
                if (updater.compareAndSet(dispatched, state, null)) {
                    break
                }
            }
        }
        continuation.cancel(parentCause)
        if (!continuation.isReusable()) {
            continuation.detachChildIfNonReusable()
        }
    }
}
