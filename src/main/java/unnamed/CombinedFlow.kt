package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of all flows, passed through transform each time any of them emits. */
@Suppress("FunctionName")
fun <R> CombinedFlow(flows: Array<Flow<*>>, transform: suspend (Array<Any?>) -> R): Flow<R> =
    combine(flows.toList()) { values -> transform(values) }

@Suppress("FunctionName")
fun <T1, T2, R> CombinedFlow(flow1: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(flow1, flow2, transform)
