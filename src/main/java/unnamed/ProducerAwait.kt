/*
 * Suspends the producer until the close handler resumes it or the coroutine is cancelled, then
 * runs block on both paths and rethrows any exception.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun kotlinx.coroutines.channels.ProducerScope<*>.awaitCloseThen(block: () -> Unit) {
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { ResumeOnError(cont).invoke(it) }
        }
    } catch (e: Throwable) {
        block()
        throw e
    }
    block()
}
