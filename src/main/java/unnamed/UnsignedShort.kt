/*
 * Wraps a Short read as an unsigned value from 0 to 65535 for ordering and printing.
 */
package unnamed

@JvmInline
value class UnsignedShort(
    val value: Short
) : Comparable<UnsignedShort> {
    /**
     * Masking with 0xFFFF moves negatives up: Short -1 becomes 65535 and sorts above 32767.
     */
    override fun compareTo(other: UnsignedShort): Int =
        value.toInt().and(0xFFFF).compareTo(other.value.toInt().and(0xFFFF))
    override fun toString(): String = value.toInt().and(0xFFFF).toString()

    companion object
}
