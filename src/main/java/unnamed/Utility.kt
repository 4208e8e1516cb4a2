package unnamed

/** Where the games home was opened from, sent with the games part's events. */
object Utility {
    @JvmField
    var launchSource: String = ""
}
