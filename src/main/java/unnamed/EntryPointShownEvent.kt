package unnamed

/** The Shake & Win entry point button's event that it is to be shown now ([ShakeWinButtonShownDelay] sends it). */
object EntryPointShownEvent
