package unnamed

/** A target whose tap runs its action, when it has one (ActionClickListener4 kind 0). */
interface ActionButton {
    val onAction: (() -> Unit)?
}
