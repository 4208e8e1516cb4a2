package unnamed

import kotlin.coroutines.Continuation

/** Shows the floating button only when every combined state (enabled, available, preference) is true. */
class ShakeWinStateCombiner(val arity: Int, val completion: Continuation<*>?) : suspend (Array<Any?>) -> Boolean {
    override suspend fun invoke(states: Array<Any?>): Boolean = states.all { it == true }
}
