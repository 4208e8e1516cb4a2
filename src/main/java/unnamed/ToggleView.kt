package unnamed

/**
 * An on/off switch: a click (ActionClickListener7's default kind) flips toggled and tells onToggled
 * the new state.
 */
class ToggleView(
    @JvmField var toggled: Boolean,
    @JvmField val onToggled: (Boolean) -> Unit,
)
