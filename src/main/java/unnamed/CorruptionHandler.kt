package unnamed

import java.io.IOException

/**
 * Reads the data to use in place of data that could not be read.
 */
interface CorruptionHandler<T> {
    @Throws(IOException::class)
    fun read(exception: CorruptionException): T
}
