// Stand-in for Compose UI's PointerEventHandlerCoroutine (package-private in SuspendingPointerInputModifierNodeImpl):
// a pointer input handler, and the continuation of its wait for the next pointer event, which a timeout fails.
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.coroutines.Continuation

class PointerHandlerCoroutine<R> {
    @JvmField
    var awaitContinuation: Continuation<PointerEvent>? = null
}
