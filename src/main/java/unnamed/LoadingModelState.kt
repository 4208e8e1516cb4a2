package unnamed

/**
 * The loading state of a model (BaseType's states: loading, loaded, empty, failed), the value that the head-to-head
 * view model starts in; the first commit names it `LoadingState`, a name that its `LoadingState.java` (a loader of
 * one value) holds.
 */
object LoadingModelState : BaseType() {
    override fun toString() = "Loading"
}
