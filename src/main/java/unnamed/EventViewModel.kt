/*
 * Lets a ViewModel publish one-off events. sendEvent launches a coroutine in viewModelScope that
 * emits into a shared flow, and observers read that flow through eventFlow.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class EventViewModel<ActionType : Any> : androidx.lifecycle.ViewModel() {
    /**
     * With no replay and no buffer, emit suspends until every subscriber takes the event, and an
     * event sent with no collector is lost.
     */
    protected val events: MutableSharedFlow<ActionType> = MutableSharedFlow()
    val eventFlow: SharedFlow<ActionType> = events.asSharedFlow()

    fun sendEvent(event: ActionType): Job = viewModelScope.launch { events.emit(event) }
}
