package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Brings the pending Shake & Win notifications up to date; launched in the repository's scope. */
class NotificationRefreshTask(val repository: ShakeWinNotifier, val completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { repository.handleAction() }.startCoroutineUninterceptedOrReturn(continuation)
}
