package unnamed

/** Shake & Win analytics: the events it records. */
interface ShakeWinTracker {
    interface Event
}
