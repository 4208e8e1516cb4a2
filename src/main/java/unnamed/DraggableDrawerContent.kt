/*
 * Lays out a draggable modal drawer inside a BoxWithConstraints scope. The closed anchor comes
 * from the available width, and a side effect pushes anchors to the drawer state after each
 * composition. The outer box is a horizontal draggable that settles through the state's anchored
 * draggable state when a drag stops. Inside it, the header is drawn first, then a scrim whose
 * opacity follows the drawer fraction and which closes the drawer on dismiss, then a Surface
 * holding the body. The Surface is sized to the incoming constraints, offset by the drawer state,
 * padded at its end and given drawer semantics.
 */
package unnamed

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope

class DraggableDrawerContent(
    val state: DrawerState,
    val enabled: Boolean,
    val onClose: CoroutineScope,
    val scrimColor: Color,
    val shape: Shape,
    val containerColor: Color,
    val contentColor: Color,
    val tonalElevation: Dp,
    val headerContent: @Composable () -> Unit,
    val bodyContent: @Composable (Any) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val constraints = scope.constraints
        // The closed anchor is derived from maxWidth, so unbounded width has no usable anchor and
        // is rejected.
        if (!constraints.hasBoundedWidth) {
            throw IllegalStateException("Drawer shouldn't have infinite width")
        }
        // The closed position lies one full width to the left
        val minValue = -constraints.maxWidth.toFloat()
        val density = LocalDensity.current
        // The remember keys mean a new anchor updater is built only when state, density or width
        // change. SideEffect still runs it after every successful composition. For example,
        // maxWidth 1080 gives a closed anchor of -1080f.
        SideEffect(remember(state, density, minValue) { UpdateDrawerAnchors(state, density, minValue) })
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val anchoredState = state.anchoredDraggableState
        // True while an animation target is set, so a touch during a settle animation starts
        // dragging at once instead of waiting for touch slop.
        val startDragImmediately = anchoredState.animationTarget.value != null
        Box(
            DraggableElement(
                anchoredState.draggableState,
                enabled,
                null,
                startDragImmediately,
                DragDefaults.noOpDragStart,
                SettleOnDragStop(anchoredState),
                isRtl
            )
        ) {
            Box(Modifier) {
                headerContent()
            }
            val isOpen = state.anchoredDraggableState.currentValue.value as DrawerValue == DrawerValue.Open
            // Both callbacks are remembered against their inputs so recomposition reuses them
            // unless those inputs change.
            val onDismiss = remember(enabled, state, onClose) { CloseDrawerAction(enabled, state, onClose) }
            val fraction = remember(minValue, state) { DrawerFraction(minValue, state) }
            DrawerScrim(isOpen, onDismiss, fraction, scrimColor)
            val navigationMenu = DrawerStrings.get(0)
            val sheetDensity = LocalDensity.current
            // Pixel constraints become dp bounds. For example, maxWidth 1080 at density 2.75 gives
            // about 392.7.dp. The offset is applied before the end padding and the semantics, so
            // both move together with the sheet.
            val sheetModifier = Modifier
                .sizeIn(
                    with(sheetDensity) { constraints.minWidth.toDp() },
                    with(sheetDensity) { constraints.minHeight.toDp() },
                    with(sheetDensity) { constraints.maxWidth.toDp() },
                    with(sheetDensity) { constraints.maxHeight.toDp() }
                )
                .offset(remember(state) { DrawerOffset(state) })
                .padding(end = DrawerEndPadding)
                .semantics(
                    properties = remember(navigationMenu, state, onClose) {
                        DrawerSemantics(navigationMenu, state, onClose)
                    }
                )
            Surface(
                modifier = sheetModifier,
                shape = shape,
                color = containerColor,
                contentColor = contentColor,
                elevation = tonalElevation
            ) {
                // The body lambda is passed through unchanged; its Any parameter is supplied
                // inside DrawerSheetContent.
                DrawerSheetContent(bodyContent)
            }
        }
    }
}
