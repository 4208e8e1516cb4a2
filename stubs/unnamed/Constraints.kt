// Stand-in for Compose UI's androidx.compose.ui.unit.Constraints readers, for the first commit's Java layout copies: Compose's are members of a value class (getMinWidth-impl, copy-Zbe2FdA, offset-NN6Ew-U, ...) that Java can't call; each reads or makes the packed constraints through Compose's own Constraints.
package unnamed

import androidx.compose.ui.unit.Constraints as PackedConstraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

object Constraints {
    @JvmStatic fun minWidth(constraints: Long): Int = PackedConstraints(constraints).minWidth
    @JvmStatic fun minHeight(constraints: Long): Int = PackedConstraints(constraints).minHeight
    @JvmStatic fun maxWidth(constraints: Long): Int = PackedConstraints(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = PackedConstraints(constraints).maxHeight

    /** A fixed side has equal minimum and maximum. */
    @JvmStatic fun hasFixedWidth(constraints: Long): Boolean = PackedConstraints(constraints).hasFixedWidth
    @JvmStatic fun hasFixedHeight(constraints: Long): Boolean = PackedConstraints(constraints).hasFixedHeight

    /** A bounded side has a maximum other than Constraints.Infinity. */
    @JvmStatic fun hasBoundedWidth(constraints: Long): Boolean = PackedConstraints(constraints).hasBoundedWidth
    @JvmStatic fun hasBoundedHeight(constraints: Long): Boolean = PackedConstraints(constraints).hasBoundedHeight

    /** The width or height coerced into the constraints' range. */
    @JvmStatic fun constrainWidth(width: Int, constraints: Long): Int = PackedConstraints(constraints).constrainWidth(width)
    @JvmStatic fun constrainHeight(height: Int, constraints: Long): Int = PackedConstraints(constraints).constrainHeight(height)

    /** The constraints with each side set to the given value, but a side whose bit is set in mask (1 minWidth, 2 maxWidth, 4 minHeight, 8 maxHeight) kept. */
    @JvmStatic @JvmName("copy")
    fun copy(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): PackedConstraints {
        val source = PackedConstraints(constraints)
        return source.copy(
            if (mask and 1 != 0) source.minWidth else minWidth,
            if (mask and 2 != 0) source.maxWidth else maxWidth,
            if (mask and 4 != 0) source.minHeight else minHeight,
            if (mask and 8 != 0) source.maxHeight else maxHeight,
        )
    }

    /** The constraints grown (or, with negative values, shrunk) by horizontal and vertical pixels, never below 0. */
    @JvmStatic @JvmName("offset")
    fun offset(horizontal: Int, vertical: Int, constraints: Long): PackedConstraints = PackedConstraints(constraints).offset(horizontal, vertical)
}
