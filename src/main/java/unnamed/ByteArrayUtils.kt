/*
 * Small byte helpers and shared constants: a byte-range comparison, a bounds check that throws on
 * a bad offset or count, byte-order reversal of an Int and two-digit lowercase hex for a byte.
 */
package unnamed

object ByteArrayUtils {
    @JvmField
    val EMPTY_BUFFER = okio.Buffer.UnsafeCursor()

    @JvmField
    val UNSET_VALUE = -1234567890

    /** While set, NewsFeedRequestMonitor reports only successful feed requests. */
    @JvmField
    @Volatile
    var successOnly = false

    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun rangeEquals(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
        // Callers must keep both ranges inside their arrays; a byteCount of 0 returns true.
        for (i in 0 until byteCount) if (a[i + aOffset] != b[i + bOffset]) return false
        return true
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The OR is negative if either value is; comparing size - offset with byteCount avoids
        // overflow from adding offset and byteCount. Example: size 10, offset 8, byteCount 3
        // throws.
        if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount
        ) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }

    @JvmStatic
    fun okio.ByteString.valueOr(default: Int): Int {
        // UNSET_VALUE means no explicit value, so the size is used.
        return if (default == UNSET_VALUE) size else default
    }

    @JvmStatic
    fun reverseBytes(i: Int): Int {
        // Example: 0x11223344 becomes 0x44332211.
        return (i and -0x1000000) ushr 24 or (i and 0x00ff0000 ushr 8) or (i and 0x0000ff00 shl 8) or (i and 0x000000ff shl 24)
    }

    @JvmStatic
    fun byteToHex(b: Byte): String {
        // toInt() sign-extends, so the mask is needed: byte 0xAB (-85) gives 'a' here and 'b'
        // below.
        val c10 = HEX_DIGITS[b.toInt() shr 4 and 0xf]
        val c2 = HEX_DIGITS[b.toInt() and 0xf]
        return String(charArrayOf(c10, c2))
    }
}
