/*
 * Fails the awaiting pointer handler with a timeout exception once the timeout elapses.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.delay

class TimeoutJobCoroutine(
    private val timeoutMillis: Long,
    private val handlerCoroutine: PointerHandlerCoroutine<Any?>
) {
    suspend fun run() {
        // The two delays add up to timeoutMillis in total. If no continuation is waiting by then,
        // nothing is resumed.
        delay(timeoutMillis - 1)
        delay(1)
        handlerCoroutine.awaitContinuation?.resumeWith(kotlin.Result.failure(PointerEventTimeoutCancellationException(timeoutMillis)))
    }
}
