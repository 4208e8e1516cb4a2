/*
 * Unwraps store states for a downstream collector: only a data state's value is passed on, and
 * every other state ends the flow with an exception.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UpstreamMapper<T>(val upstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // An emitted value that is not a StoreState fails the cast with ClassCastException.
        when (val state = value as StoreState) {
            is FinalState -> throw state.error
            is DataState -> upstream.emit(value = state.value)
            is UninitializedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ReadErrorState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw InvalidEnumException(0)
        }
    }
}
