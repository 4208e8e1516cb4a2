package unnamed

import android.os.SystemClock

/**
 * Tells the time: wall-clock ms since the epoch, and ms since boot without deep sleep.
 */
interface TimeProvider {
    fun currentTimeMillis(): Long

    fun uptimeMillis(): Long

    /** The device's clocks. */
    object System : TimeProvider {
        override fun currentTimeMillis(): Long = java.lang.System.currentTimeMillis()

        override fun uptimeMillis(): Long = SystemClock.uptimeMillis()
    }
}
