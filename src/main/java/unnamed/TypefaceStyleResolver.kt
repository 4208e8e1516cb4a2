package unnamed

import android.graphics.Typeface

/**
 * Maps a font weight and style (1 = italic) to the platform's Typeface style: weights from 600 up
 * count as bold.
 */
object TypefaceStyleResolver {
    @JvmStatic
    fun getTypefaceStyle(weight: FontWeight, style: Int): Int {
        val bold = weight >= FontWeight.SemiBold
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
