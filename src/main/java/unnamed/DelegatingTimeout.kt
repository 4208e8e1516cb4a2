package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Every call forwards to delegate. Because delegate is a var, replacing it redirects all later
 * calls.
 */
class DelegatingTimeout (var delegate: hvc) : hvc() {

    override fun i(): Long {
        return delegate.i()
    }

    /**
     * These return what the delegate returns, not this wrapper, so chained calls go on against the
     * delegate.
     */
    override fun h(timeout: Long, unit: TimeUnit): hvc {
        return delegate.h(timeout, unit)
    }

    override fun f(): Boolean {
        return delegate.f()
    }

    override fun d(): Long {
        return delegate.d()
    }

    override fun e(deadlineNanoTime: Long): hvc {
        return delegate.e(deadlineNanoTime)
    }

    override fun c(): hvc {
        return delegate.c()
    }

    override fun b(): hvc {
        return delegate.b()
    }

    @Throws(IOException::class)
    override fun g() {
        delegate.g()
    }
}
