package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints a button background for the notification prompts: LIGHT fills it with the app's primary
 * colour (for light text), DARK with black.
 */
class BackgroundTinter {
    enum class Tone {
        LIGHT, DARK
    }

    companion object {
        /** A tinted copy of the drawable; null stays null. */
        fun tint(context: Context, drawable: Drawable?, tone: Tone): Drawable? {
            if (drawable == null) {
                return null
            }
            val color = when (tone) {
                Tone.LIGHT -> ContextColors.getColor(context, ColorResources.colorNewPrimary)
                Tone.DARK -> ContextColors.getColor(context, ColorIds.black)
            }
            val wrapped = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(wrapped, color)
            return wrapped
        }
    }
}
