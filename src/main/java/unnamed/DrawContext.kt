/*
 * Exposes a CanvasDrawScope's drawing state as properties. Canvas, density, layout direction and
 * size read and write the scope's drawParams directly, so a change made through either object is
 * seen by the other. transform is built around this context.
 */
package unnamed

import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.LayoutDirection

class DrawContext(
    private val scope: CanvasDrawScope
) {
    var layer: DrawLayer? = null

    @JvmField
    val transform: DrawContextTransform = DrawContextTransform(this)

    var canvas: DrawCanvas
        get() = scope.drawParams.canvas
        set(value) {
            scope.drawParams.canvas = value
        }

    var density: Density
        get() = scope.drawParams.density
        set(value) {
            scope.drawParams.density = value
        }

    var layoutDirection: LayoutDirection
        get() = scope.drawParams.layoutDirection
        set(value) {
            scope.drawParams.layoutDirection = value
        }

    var size: Long
        get() = scope.drawParams.size
        set(value) {
            scope.drawParams.size = value
        }
}
