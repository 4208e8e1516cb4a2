package unnamed

import android.graphics.Color

/** Reads colours the server sends as text ("#RRGGBB", "#AARRGGBB" or a colour name). */
object ColorParser {
    /** Null for a null, empty or unreadable colour. */
    @JvmStatic
    fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
