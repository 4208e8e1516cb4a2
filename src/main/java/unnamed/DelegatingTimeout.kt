/*
 * Wraps an okio Timeout and forwards every timeout and deadline call to the current delegate, so
 * callers keep one object while the Timeout behind it can be replaced.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Because delegate is a var, setting it sends all later calls to the new Timeout; the chaining
 * methods return the delegate's result, not this wrapper.
 */
class DelegatingTimeout (var delegate: okio.Timeout) : okio.Timeout() {

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): okio.Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): okio.Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun clearTimeout(): okio.Timeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): okio.Timeout {
        return delegate.clearDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }
}
