/*
 * A coroutine tied to a thread that parks while waiting for it. On completion it unparks that
 * thread, but skips the call when completion runs on that same thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class ParkingCoroutine<T : Any>(
    parentContext: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: ThreadEventLoop?
) : CoroutineBase<T>(parentContext, true) {

    override fun afterCompletion(state: Any?) {
        // Wake up the blocked thread if necessary
        val parkedThread = blockedThread
        if (Thread.currentThread() != parkedThread) LockSupport.unpark(parkedThread)
    }
}
