package unnamed

import androidx.compose.runtime.Composable

object DefaultDebugIndication : IndicationProvider {
    @Composable
    override fun rememberInstance(ip: SyncSource): IndicationState = ViewUtils4.emptyState

    override fun createNode(ip: SyncSource): NodeDelegate =
        DebugIndicationInstance(ip)

    /**
     * Singleton, so equality is identity and a constant hash stays consistent with it.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1

    class DebugIndicationInstance(
        val interactionSource: SyncSource,
    ) : androidx.compose.ui.Modifier.Node(),
        DrawNode {
        /**
         * Whether a [PressEvent.Start] has been received that is not yet
         * matched by a [PressEvent.End] or a [PressEvent.Abort].
         */
        var pressed = false

        /**
         * Whether a [FocusIn] has been received that is not yet matched to
         * a [FocusOut].
         */
        var focused = false

        /**
         * State of whether the pointer is currently hovering over the component
         * this effect is on.
         */
        var hovered = false

        /**
         * The counters live inside this launch, so every call to P0 starts them at zero.
         */
        override fun P0() {
            /**
             * The number of currently active events.
             * Pressed events are controlled via [PressEvent.Start],
             * [PressEvent.End] and [PressEvent.Abort]; focused events are
             * controlled via [FocusIn]s and [FocusOut]s, and hovered events are
             * controlled via [HoverIn]s and [HoverOut]s.
             */
            CoroutineLauncher.launch(L0()) {
                // Counts rather than booleans, so overlapping starts keep the state on until each
                // one is ended.
                val pressCount = IntHolder()
                val focusCount = IntHolder()
                val hoverCount = IntHolder()
                interactionSource.events().collect(InteractionCollector(pressCount, focusCount, hoverCount, this@DebugIndicationInstance))
            }
        }

        override fun t0() {
        }

        override fun draw(scope: ContentDrawer) {
            // Content is drawn first so the overlay sits on top of it.
            scope.drawContent()
            // Press wins over focus and hover: a 0.3 alpha overlay, otherwise a lighter 0.1 one,
            // never both.
            if (pressed) {
                EditorFactory.drawRect(
                    scope,
                    ColorUtils.withAlpha(
                        ColorUtils.defaultColor,
                        0.3f,
                    ),
                    scope.contentSize(),
                    0.0f,
                    122,
                )
            } else if (focused || hovered) {
                EditorFactory.drawRect(
                    scope,
                    ColorUtils.withAlpha(
                        ColorUtils.defaultColor,
                        0.1f,
                    ),
                    scope.contentSize(),
                    0.0f,
                    122,
                )
            }
        }
    }
}
