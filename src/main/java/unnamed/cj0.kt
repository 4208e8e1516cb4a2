package unnamed

import java.io.IOException

class AsyncTimeoutSource constructor(
    private val timeout: AsyncTimeout,
    private val source: StreamSource
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        var throwOnTimeout = false
        timeout.enter()
        try {
            val result = source.read(sink, byteCount)
            // Set only after a successful read, so the finally block reports a timeout only on the
            // success path; the catch handles failures.
            throwOnTimeout = true
            return result
        } catch (e: IOException) {
            // A failed read that overlapped the deadline is reported as a timeout wrapping the
            // cause.
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            // A read that succeeds but finishes past the deadline still throws.
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun close() {
        // Close follows the same enter and exit rules as read.
        var throwOnTimeout = false
        timeout.enter()
        try {
            source.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
