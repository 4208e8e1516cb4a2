/*
 * Keeps running counts of press, focus and hover events for one debug indication node and copies
 * whether each count is positive into the node's flags. A redraw is requested only when a flag
 * actually flips. The counters are passed in, so their values carry over across every event that
 * one collector receives.
 */
package unnamed

class InteractionCollector(
    private val pressCount: IntHolder,
    private val focusCount: IntHolder,
    private val hoverCount: IntHolder,
    private val instance: DefaultDebugIndication.DebugIndicationInstance
) : EventCollector<InteractionEvent> {
    override suspend fun emit(interaction: InteractionEvent) {
        when (interaction) {
            is PressEvent.Start -> pressCount.value++
            is PressEvent.End -> pressCount.value--
            is PressEvent.Abort -> pressCount.value--
            is FocusIn -> focusCount.value++
            is FocusOut -> focusCount.value--
            is HoverIn -> hoverCount.value++
            is HoverOut -> hoverCount.value--
        }
        // Counts decide the state rather than the latest event: two overlapping presses give a
        // count of 2, and the first End leaves it at 1, so the node is still pressed. Events of
        // other types change no count but still lead to a recheck of the flags.
        val isPressed = pressCount.value > 0
        val isFocused = focusCount.value > 0
        val isHovered = hoverCount.value > 0
        var invalidateNeeded = false
        if (instance.pressed != isPressed) {
            instance.pressed = isPressed
            invalidateNeeded = true
        }
        if (instance.focused != isFocused) {
            instance.focused = isFocused
            invalidateNeeded = true
        }
        if (instance.hovered != isHovered) {
            instance.hovered = isHovered
            invalidateNeeded = true
        }
        if (invalidateNeeded) DrawInvalidation.invalidate(instance)
    }
}
