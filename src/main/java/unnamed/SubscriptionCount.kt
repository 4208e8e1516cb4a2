package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The number of slots a [SlotPool] has allocated, as a shared flow that replays its latest count.
 */
class SubscriptionCount(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    MutableSharedFlow<Int> by MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) {

    /** Emits the latest count moved by [delta]. */
    fun increment(delta: Int) {
        synchronized(this) {
            tryEmit((replayCache.lastOrNull() ?: 0) + delta)
        }
    }
}
