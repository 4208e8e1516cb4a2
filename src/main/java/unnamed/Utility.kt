package unnamed

/** Where the games pages were opened from, as the games events report it. */
object Utility {
    @JvmField
    var launchSource: String = ""

    /** The page the games center was entered from ("page_source"); empty when not known. */
    @JvmField
    var pageSource: String = ""

    /** The experiments the games center runs under ("exp_info"); empty when none. */
    @JvmField
    var expInfo: String = ""
}
