/*
 * Holds a coroutine scope, an optional job slot, and one shared flow of Long events that is
 * exposed under two names.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class EventHub(val scope: CoroutineScope) {
    val eventChannel: MutableSharedFlow<Long> = MutableSharedFlow()
    var job: Job? = null

    /** The same flow as [eventChannel]. */
    val events: MutableSharedFlow<Long> = eventChannel
}
