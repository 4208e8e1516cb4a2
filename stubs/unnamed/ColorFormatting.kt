// Stand-in for Compose's Color.toString (androidx.compose.ui.graphics.Color's toString-impl), whose JVM name Java
// can't call.
package unnamed

import androidx.compose.ui.graphics.Color

object ColorFormatting {
    /** Appends the packed colour as Compose describes it, then the suffix. */
    @JvmStatic
    fun appendColor(color: Long, suffix: String, builder: StringBuilder) {
        builder.append(Color(color.toULong()).toString())
        builder.append(suffix)
    }
}
