/*
 * Byte output stream whose buffer property returns the internal array itself, including any unused
 * capacity past the written count.
 */
package unnamed

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    val buffer: ByteArray
        get() = buf
}
