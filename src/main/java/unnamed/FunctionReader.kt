/*
 * Handles corruption by building new data with the given function, using the exception as its
 * receiver.
 */
package unnamed

import java.io.IOException

class FunctionReader<T>(private val produceNewData: CorruptionException.() -> T) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override fun read(exception: CorruptionException): T = produceNewData(exception)
}
