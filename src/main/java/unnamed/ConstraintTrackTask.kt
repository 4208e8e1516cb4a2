/*
 * Bridges a shared constraint tracker to a channel. track registers a listener on the controller's
 * tracker, and each state update is posted as Met or NotMet. The tracker's listener set is guarded
 * by its lock. The first listener added reads the system state and starts tracking, and removing
 * the last one stops it. track suspends until the channel closes and then unregisters its
 * listener.
 */
package unnamed

class ConstraintTrackTask<T>(
        private val tracker: ConstraintController<T>
) {

    suspend fun track(scope: ChannelSink<ConstraintResult>) {
        val listener = ConstraintListener(tracker, scope)

        val constraintTracker = tracker.tracker
        synchronized(constraintTracker.lock) {
            if (constraintTracker.listeners.add(listener)) {
                if (constraintTracker.listeners.size == 1) {
                    constraintTracker.currentState = constraintTracker.readSystemState()
                    WorkLogger.get()
                    ConstraintTrackers.id
                    constraintTracker.currentState.toString()
                    constraintTracker.startTracking()
                }
                // The new listener gets the current state at once, so the channel does not wait
                // for the next change.
                listener.onUpdate(constraintTracker.currentState)
            }
        }

        scope.awaitCloseThen {
            synchronized(tracker.tracker.lock) {
                if (tracker.tracker.listeners.remove(listener) && tracker.tracker.listeners.isEmpty()) {
                    tracker.tracker.stopTracking()
                }
            }
        }
    }

    class ConstraintListener<T>(
            private val tracker: ConstraintController<T>,
            private val scope: ChannelSink<ConstraintResult>
    ) : ConstraintCallback<T> {
        override fun onUpdate(newState: T) {
            scope.channel().post(
                    if (tracker.isConstrained(newState)) {
                        ConstraintResult.NotMet(tracker.reason())
                    } else {
                        ConstraintResult.Met.instance
                    }
            )
        }
    }
}
