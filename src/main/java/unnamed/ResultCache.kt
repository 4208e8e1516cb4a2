package unnamed

/**
 * The running calls of a games request or repository: each is kept until clear() disposes all of
 * them, as when the page or pop-up that started them goes away.
 */
class ResultCache(initialCapacity: Int) {
    private val calls = ArrayList<Disposable>(initialCapacity)

    fun add(call: Disposable): Boolean = synchronized(this) { calls.add(call) }

    fun clear() {
        val running: List<Disposable>
        synchronized(this) {
            running = ArrayList(calls)
            calls.clear()
        }
        running.forEach { it.dispose() }
    }
}
