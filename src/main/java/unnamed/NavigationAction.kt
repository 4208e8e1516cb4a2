package unnamed

/** A navigation step that its handler runs. */
interface NavigationAction {
    interface Handler {
        fun invoke()
    }
}
