package unnamed

/**
 * A handler run when a job completes, or already when it starts cancelling if [onCancelling].
 */
abstract class CompletionNode(@JvmField val onCancelling: Boolean) {
    abstract fun invoke(cause: Throwable?)
}
