package unnamed

/**
 * A reusable buffer of floats that a vector parser reads path numbers into.
 */
class ScratchBuffer {
    lateinit var values: FloatArray
}
