package unnamed

/**
 * A text span's foreground: a plain colour or a fixed fill ([FixedSpanColor]) with its opacity.
 * [evaluate] gives the opacity; [resolve] keeps this one when it is set, else takes [other]'s.
 */
interface SpanColor {
    val isSpecified: Boolean
        get() = true

    fun evaluate(): Any

    fun resolve(other: () -> SpanColor): SpanColor = if (isSpecified) this else other()
}

/** A fill (such as a shader brush) drawn at [amount] opacity; NaN means the opacity is not set. */
data class FixedSpanColor(val kind: Any, val amount: Float) : SpanColor {
    override fun evaluate(): Any = amount
}
