package unnamed

import okio.AsyncTimeout
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * okio's AsyncTimeout.source: reads and closes run under the timeout. withTimeout enters it, and a
 * call that fails or finishes past the deadline throws the timeout's exception (wrapping the cause).
 */
class AsyncTimeoutSource constructor(
    private val timeout: AsyncTimeout,
    private val source: Source
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long = timeout.withTimeout { source.read(sink, byteCount) }

    override fun timeout(): Timeout {
        return timeout
    }

    // Close follows the same enter and exit rules as read.
    override fun close() = timeout.withTimeout { source.close() }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
