package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StateHolder<T> {

    val state: MutableStateFlow<StateValue<T>> = MutableStateFlow(StateSentinel.Idle)

    val value: StateValue<T>
        get() = state.value

    /**
     * Idle and Loading accept any new state, and Failure is never replaced. Success is replaced
     * only by a strictly higher priority, so equal priority keeps the current state.
     */
    fun update(newState: StateValue<T>) {
        state.update { currentState ->
            val allowed = when (currentState) {
                is Loading<*>,
                StateSentinel.Idle -> true

                is Failure<*> -> false

                is Success<*> -> newState.priority > currentState.priority
            }

            if (allowed) newState else currentState
        }
    }

    /** One entry of a state holder, as ActionRunnable6 kind 0 is handed it with its open/close listener. */
    class Entry
}
