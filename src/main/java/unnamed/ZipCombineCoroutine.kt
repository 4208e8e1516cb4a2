/*
 * Emits the zip function's result for the first two array entries, after unchecked casts to T1 and
 * T2.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T1, T2, R> zipCombineCoroutine(
    flowCollector: FlowCollector<R>,
    values: Array<Any?>,
    zipFunction: suspend (T1, T2) -> R,
) {
    val t1 = values[0] as T1
    val t2 = values[1] as T2

    val newValue = zipFunction(t1, t2)

    flowCollector.emit(newValue)
}
