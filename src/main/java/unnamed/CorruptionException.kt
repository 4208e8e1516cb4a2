package unnamed

import java.io.IOException

/**
 * Data that could not be read.
 */
class CorruptionException : IOException()
