package unnamed

/** Something with an action that a tap runs (ClickHandler10's default kind); no action, no run. */
interface ClickableItem {
    val clickAction: (() -> Unit)?
}
