package unnamed

import com.opera.android.apexfootball.MainNavigationEvents

/** Gets the navigation events the football service raises. */
fun interface EventsObserver {
    fun onGesturePerformed(event: MainNavigationEvents)
}
