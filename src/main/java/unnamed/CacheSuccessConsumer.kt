package unnamed

import io.reactivex.functions.Consumer

/** Hands the collected cache sections to the load callback. */
class CacheSuccessConsumer(private val callback: CacheLoadCallback) : Consumer<MutableList<Any>> {
    override fun accept(sections: MutableList<Any>) {
        callback.onLoaded(sections)
    }
}
