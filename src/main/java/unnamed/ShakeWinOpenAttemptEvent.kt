/*
 * Tracker event recording the entry point used to open ShakeWin.
 */
package unnamed

import com.opera.shakewin.analytics.ShakeWinEntryPoint

data class ShakeWinOpenAttemptEvent(
    val entryPoint: ShakeWinEntryPoint
) : ShakeWinTracker.Event
