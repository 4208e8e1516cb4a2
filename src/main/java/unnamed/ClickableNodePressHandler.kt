/*
 * Passes a press to the owner's press-interaction handling, but only when the owner is enabled and
 * has an interaction source.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class ClickableNodePressHandler(
    private val owner: ClickableNode,
) {
    suspend fun handlePress(scope: PressGestureScope, offset: Offset) {
        if (owner.enabled) {
            owner.interactionSource?.let {
                // coroutineScope lets the handler launch children and suspends until they all
                // finish.
                coroutineScope {
                    owner.handlePressInteraction(this, scope, offset, it)
                }
            }
        }
    }
}
