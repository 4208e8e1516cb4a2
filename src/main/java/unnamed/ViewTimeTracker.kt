/*
 * Measures how long a view stays both visible and active, and passes the start time and duration
 * to report.
 */
package unnamed

abstract class ViewTimeTracker {

    lateinit var timeProvider: TimeProvider

    lateinit var newsFacade: NewsFacade

    var visible = false

    var active = false

    /**
     * Время начала
     */
    var startTime = 0L

    /**
     * Значение uptimeMillis в момент начала
     */
    var uptime = 0L

    /**
     * Передаёт время начала и длительность в аналитику
     */
    abstract fun report(newsFacade: NewsFacade, startTime: Long, uptime: Long)

    /**
     * Call this after visible or active changes.
     */
    fun track() {
        when {
            // This branch resets the start time, even if timing was already running.
            visible && active -> {
                startTime = timeProvider.currentTimeMillis()
                uptime = timeProvider.uptimeMillis()
            }
            startTime > 0 -> {
                // Uptime is used for the duration. For example, a start at 5000 and a stop at 8000
                // reports 3000.
                val duration = timeProvider.uptimeMillis() - uptime
                // A zero duration keeps the start, so a later call reports the time instead.
                if (duration > 0) {
                    report(newsFacade, startTime, duration)
                    startTime = 0
                    uptime = 0
                }
            }
        }
    }
}
