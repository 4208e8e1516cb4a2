/*
 * Object pool whose acquire and release both hold one private lock, so a single pool can be shared
 * between threads.
 */
package unnamed

class SynchronizedPool<T : Any>(maxPoolSize: Int) : androidx.core.util.Pools.SimplePool<T>(maxPoolSize) {
    val lock: Any

    init {
        lock = Any()
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
