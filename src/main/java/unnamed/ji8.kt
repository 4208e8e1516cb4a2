package unnamed

/** A host whose n0() ClickDispatcher6 kind 6 calls on a click (the first commit names it only there). */
interface ji8 {
    fun n0()
}
