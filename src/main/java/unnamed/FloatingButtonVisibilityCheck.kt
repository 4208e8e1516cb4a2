package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Whether the Shake & Win floating button shows now: the first value of the button's combined state. */
class FloatingButtonVisibilityCheck(
    private val state: ShakeWinFloatingButtonState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = state.observeState().first()
}
