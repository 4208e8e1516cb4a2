package unnamed

/** A control that picks one of several positions; its listener hears the picked one. */
interface Selector {
    fun interface PositionListener {
        fun onPositionSelected(position: Int)
    }
}
