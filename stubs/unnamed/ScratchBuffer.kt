// Stand-in for Compose UI graphics' PathParser (the float buffer that the vector parser reads path numbers into).
package unnamed

/**
 * A reusable buffer of floats that a vector parser reads path numbers into.
 */
class ScratchBuffer {
    lateinit var values: FloatArray
}
