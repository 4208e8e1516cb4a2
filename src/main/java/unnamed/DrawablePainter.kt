/*
 * Wraps an Android Drawable as a Compose Painter, sizing it to its intrinsic size at construction
 * and to the draw scope on every draw. Alpha, color filter and layout direction are pushed
 * straight into the drawable, so Compose needs no extra layer for them. The remember lifecycle
 * brackets the drawable's active life: onRemembered attaches the callback, makes it visible and
 * starts any animation, and onForgotten or onAbandoned undo those steps in reverse order.
 * drawInvalidateTick is snapshot state read inside onDraw, so any write to it schedules a redraw.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws a [Drawable]. This will always attempt to animate the [Drawable] if it
 * is [Animatable].
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Its value carries no meaning; only changes matter, because onDraw reads it.
     */
    internal val drawInvalidateTick = mutableStateOf(0)

    /**
     * A negative intrinsic dimension, which Drawable uses for "no intrinsic size" (for example
     * -1), becomes Size.Unspecified, so layouts do not size the painter by it.
     */
    internal val drawableIntrinsicSize = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )

    /**
     * Created on first use in onRemembered, then the same instance is reused across later remember
     * cycles.
     */
    private val callback: Drawable.Callback by lazy { DrawableCallbackFactory(this) }

    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps the 0..1 Compose alpha to 0..255, e.g. 0.5 → 127.5 → 128; the clamp keeps
        // out-of-range input valid, e.g. 1.2 → 306 → 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    /**
     * A null filter clears any earlier one; returning true tells Compose the painter applied it
     * itself.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    /**
     * Returns the drawable's own answer, which is true only when the change altered its
     * appearance.
     */
    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun onRemembered() {
        // The callback is set before start so that invalidations from the first animation frames
        // already reach it.
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        // Remember never completed, so the same teardown as a normal forget is used.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Read the tick so that the drawing is redone when it changes.
            drawInvalidateTick.value
            val left = 0
            val top = 0
            // Bounds follow the draw size on every frame, replacing the intrinsic bounds from
            // init; e.g. 100.4 × 50.6 becomes 0,0,100,51.
            val right = size.width.roundToInt()
            val bottom = size.height.roundToInt()
            drawable.setBounds(left, top, right, bottom)
            // Saving and restoring keeps any canvas changes the drawable makes from leaking into
            // later drawing.
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}
