package unnamed

/** Tracks the user's Shake & Win missions; the host app creates it through its Factory. */
interface ShakeWinMissionsTracker {
    /** Creates the host's missions tracker. */
    interface Factory
}
