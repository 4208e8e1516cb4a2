/*
 * Posts a stop of a token's work to run 90 minutes (5,400,000 ms) after scheduleTimeout.
 * cancelTimeout takes that runnable out of both the map and the scheduler. The map is only changed
 * under lock, while posting and removing callbacks happen outside it. Scheduling the same token
 * again replaces its mapped runnable.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class TimeoutScheduler(
    private val runnableScheduler: TargetWrapper,
    private val launcher: WorkLauncher,
) {
    private val delayMillis = TimeUnit.MINUTES.toMillis(MILLIS_PER_MINUTE)
    private val lock = Any()

    private val runnables = mutableMapOf<WorkToken, Runnable>()

    fun cancelTimeout(token: WorkToken) {
        val runnable = synchronized(lock) { runnables.remove(token) }

        runnable?.let {
            runnableScheduler.removeCallbacks(it)
        }
    }

    fun scheduleTimeout(token: WorkToken) {
        val runnable = Runnable { launcher.stopWork(token) }

        synchronized(lock) {
            runnables[token] = runnable
        }

        runnableScheduler.postDelayed(runnable, delayMillis)
    }

    companion object {
        private const val MILLIS_PER_MINUTE = 90L
    }
}
