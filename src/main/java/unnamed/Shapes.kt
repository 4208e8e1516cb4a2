package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Small, medium and large corner shapes.
 */
internal data class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(topStart = CornerSize(4.dp), topEnd = CornerSize(4.dp), bottomEnd = CornerSize(4.dp), bottomStart = CornerSize(4.dp)),
    val medium: CornerBasedShape = RoundedCornerShape(topStart = CornerSize(4.dp), topEnd = CornerSize(4.dp), bottomEnd = CornerSize(4.dp), bottomStart = CornerSize(4.dp)),
    val large: CornerBasedShape = RoundedCornerShape(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
)
