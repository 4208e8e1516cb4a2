// Stand-in for Compose UI's androidx.compose.ui.unit.Constraints readers, for the first commit's Java layout copies: Compose's are members of a value class (getMinWidth-impl, ...) that Java can't call; each reads the packed constraints through Compose's own Constraints.
package unnamed

import androidx.compose.ui.unit.Constraints as PackedConstraints

object Constraints {
    @JvmStatic fun minWidth(constraints: Long): Int = PackedConstraints(constraints).minWidth
    @JvmStatic fun minHeight(constraints: Long): Int = PackedConstraints(constraints).minHeight
    @JvmStatic fun maxWidth(constraints: Long): Int = PackedConstraints(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = PackedConstraints(constraints).maxHeight

    /** A fixed side has equal minimum and maximum. */
    @JvmStatic fun hasFixedWidth(constraints: Long): Boolean = PackedConstraints(constraints).hasFixedWidth
    @JvmStatic fun hasFixedHeight(constraints: Long): Boolean = PackedConstraints(constraints).hasFixedHeight
}
