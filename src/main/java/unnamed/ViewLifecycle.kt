package unnamed

/** The lifecycle of a page's view. */
interface ViewLifecycle {
    /** The states of a page's view, in the order it goes through them. */
    enum class State {
        CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY
    }
}
