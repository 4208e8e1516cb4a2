package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** When the preferences can't be read, answers as for an empty store; other errors pass on. */
class PreferencesFallback(val owner: ShakeWinFloatingButtonState, val completion: Continuation<*>?) :
    suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        if (error !is IOException) throw error
        collector.emit(FloatingButtonPreferenceFlow.shouldShow(owner, 0))
    }
}
