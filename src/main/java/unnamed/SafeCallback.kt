package unnamed

/**
 * Forwards a request's outcome to [delegate] unless the delegate has been cancelled meanwhile, so a
 * cancelled caller hears nothing more.
 */
class SafeCallback<T>(@JvmField val delegate: FeedAdapter.ApiCallback<T>) : FeedAdapter.ApiCallback<T> {

    override fun onStart() {
        if (!delegate.isCancelled()) {
            delegate.onStart()
        }
    }

    override fun onSuccess(result: T) {
        if (!delegate.isCancelled()) {
            delegate.onSuccess(result)
        }
    }

    override fun onError(error: ApiResult) {
        if (!delegate.isCancelled()) {
            delegate.onError(error)
        }
    }

    override fun onAuthFailure(): Boolean {
        return !delegate.isCancelled() && delegate.onAuthFailure()
    }

    override fun isCancelled(): Boolean = delegate.isCancelled()
}
