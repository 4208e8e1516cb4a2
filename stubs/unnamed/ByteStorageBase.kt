// Stand-in for kotlinx.serialization's PrimitiveArrayBuilder (internal, with name-mangled members), as the builders
// that hand out their array as Any extend it.
package unnamed

/**
 * A growing buffer of primitives: it grows to hold a count of elements and builds the array of those written.
 * The count written so far is [length] or [currentSize]; a builder gives one of the two, and the other reads it.
 */
abstract class ByteStorageBase {
    open fun length(): Int = currentSize()

    open fun currentSize(): Int = length()

    abstract fun ensureCapacity(requiredSize: Int)

    abstract fun build(): Any
}
