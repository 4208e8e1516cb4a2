/*
 * Forwards each tick value to the timer's eventChannel, suspending for as long as emit does.
 */
package unnamed

/**
 * 起动计时类
 */
class StartTimerCollector(private val timer: EventHub) {
    suspend fun emitTick(tickValue: Long) {
        timer.eventChannel.emit(tickValue)
    }
}
