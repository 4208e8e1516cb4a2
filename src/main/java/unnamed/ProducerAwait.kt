package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The block runs exactly once, whether the wait ends by close or by cancellation, before any
 * failure is rethrown.
 */
suspend fun ChannelSink.awaitCloseThen(block: () -> Unit) {
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose(ResumeOnError(cont))
        }
    } catch (e: Throwable) {
        block()
        throw e
    }
    block()
}
