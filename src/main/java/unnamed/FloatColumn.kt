package unnamed

/** The object a spring animation moves when it names no view property: it holds the animated value itself. */
open class FloatColumn {
    @JvmField
    var value: Float = 0f
}
