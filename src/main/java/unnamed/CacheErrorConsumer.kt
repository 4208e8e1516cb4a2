package unnamed

import io.reactivex.functions.Consumer

/** Hands a failed cache read to the load callback. */
class CacheErrorConsumer(private val callback: CacheLoadCallback) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onFailed(error)
    }
}
