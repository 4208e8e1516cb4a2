/*
 * Wraps each value in a Result, turning null into a failure that carries an exception, and passes
 * the Result downstream through an unchecked cast.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class PollQuestionMapper<T>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val resultState: kotlin.Result<T> = if (value != null) kotlin.Result.success(value) else kotlin.Result.failure(Exception("Error when converting match poll to ui model"))
        downstream.emit(resultState as T)
    }
}
