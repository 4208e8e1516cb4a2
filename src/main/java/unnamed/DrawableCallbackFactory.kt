package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * The drawable callback of a [DrawablePainter]: an invalidation redraws the painter (and takes the
 * drawable's new intrinsic size), scheduled frames run on the main thread.
 */
class DrawableCallbackFactory(private val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.drawInvalidateTick.value++
        painter.drawableIntrinsicSize.value =
            if (d.intrinsicWidth >= 0 && d.intrinsicHeight >= 0) {
                Size(d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
