/*
 * Copies each folded context element into the array, using counter as a shared write index so
 * successive calls fill consecutive slots.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class CoroutineContextCollector(
    private val contexts: Array<CoroutineContext>,
    private val counter: IntHolder
) : Function2<Unit, CoroutineContext.Element, Unit> {
    override fun invoke(p1: Unit, element: CoroutineContext.Element) {
        val index = counter.value++
        contexts[index] = element
    }
}
