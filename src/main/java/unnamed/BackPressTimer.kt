package unnamed

/**
 * When the back key was last pressed on a game page, so that a quick second press is ignored.
 */
object BackPressTimer {
    @JvmField
    var lastBackPressTime: Long = 0L
}
