/*
 * Reads ahead from a buffered upstream without consuming it. Each read asks the upstream for more
 * bytes and then copies from the upstream buffer, starting at this source's own offset pos. The
 * head segment and its limit, recorded at creation or at the first read, show whether the upstream
 * was read directly in the meantime, and if so, further reads fail.
 */
package unnamed

import java.io.IOException

internal class PeekSource(source: BufferedSource) : Source {
    private val upstream = source
    private val buffer = upstream.buffer
    private var expectedSegment = buffer.head
    private var expectedPos = when (val segment = expectedSegment) {
        null -> -1
        else -> segment.limit
    }

    var pos = 0L
    var closed = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        sink.apply { require(byteCount >= 0L) { "byteCount < 0: $byteCount" } }

        check(!closed) { "closed" }
        check(
            expectedSegment == null || (expectedSegment === buffer.head && expectedPos == buffer.head!!.limit)
        ) { "Peek source is invalid because upstream source was used" }
        if (byteCount == 0L) return 0L
        // Requesting pos + 1 asks for at least one byte beyond what has already been peeked. A
        // false result means the upstream is exhausted, so -1 is returned.
        if (!upstream.request(pos + 1L)) return -1L
        if (expectedSegment == null && buffer.head != null) {
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.limit
        }

        // For example, a buffer size of 10, pos of 4 and byteCount of 8 copies 6 bytes and moves
        // pos to 10.
        val toCopy = Math.min(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        closed = true
    }
}
