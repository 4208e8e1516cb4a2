package unnamed

/** A button that runs its action when clicked (ActionClickListener4's kind 0). */
abstract class ActionButton {
    abstract val onAction: (() -> Unit)?
}
