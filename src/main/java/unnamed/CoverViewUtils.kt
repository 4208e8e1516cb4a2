package unnamed

import android.graphics.drawable.Animatable
import android.widget.ImageView

/**
 * Starts and stops the animated images of the games pages (game covers and the loading icon):
 * an image whose drawable is animated plays only while it is enabled.
 */
object CoverViewUtils {
    @JvmStatic
    fun setPlaying(view: ImageView, play: Boolean) {
        val drawable = view.drawable
        if (drawable is Animatable) {
            if (play) {
                if (!drawable.isRunning) drawable.start()
            } else if (drawable.isRunning) {
                drawable.stop()
            }
        }
    }

    @JvmStatic
    fun setEnabled(view: ImageView, enabled: Boolean) {
        setPlaying(view, enabled)
    }

    @JvmStatic
    fun setLoadingAnimation(view: ImageView, running: Boolean) {
        setPlaying(view, running)
    }
}
