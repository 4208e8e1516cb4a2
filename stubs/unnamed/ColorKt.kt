// Stand-in for Compose's Color value-class members (androidx.compose.ui.graphics.Color's equals-impl0 and its
// $stable flag), whose JVM names Java can't call.
package unnamed

import androidx.compose.ui.graphics.Color

object ColorKt {
    /** Compose's stability flags of the colour class: 0, stable. */
    const val STABILITY = 0

    /** Whether two packed colours are the same Compose colour. */
    @JvmStatic
    fun equalsColor(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())
}
