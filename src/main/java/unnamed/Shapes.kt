package unnamed

/**
 * Small, medium and large corner shapes.
 */
internal data class Shapes(
    val small: CornerShape = RoundedCorners(TopStart = EdgeSize(4), TopEnd = EdgeSize(4), BottomEnd = EdgeSize(4), BottomStart = EdgeSize(4)),
    val medium: CornerShape = RoundedCorners(TopStart = EdgeSize(4), TopEnd = EdgeSize(4), BottomEnd = EdgeSize(4), BottomStart = EdgeSize(4)),
    val large: CornerShape = RoundedCorners(TopStart = EdgeSize(0), TopEnd = EdgeSize(0), BottomEnd = EdgeSize(0), BottomStart = EdgeSize(0)),
)
