package unnamed

/** An item that ClickDispatcher6 kind 7 tells of a click through y() (named only there). */
interface s99 {
    fun y()
}
