// Stand-in for kotlinx.serialization's PrimitiveArrayBuilder<Array> (internal, with name-mangled members), as the
// builders that hand out their typed array extend it.
package unnamed

/** A growing buffer of primitives: [size] written so far, grown by [ensureCapacity], built by [toByteArray]. */
abstract class ArrayStorageBase<T> {
    abstract fun size(): Int

    abstract fun ensureCapacity(minCapacity: Int)

    abstract fun toByteArray(): T
}
