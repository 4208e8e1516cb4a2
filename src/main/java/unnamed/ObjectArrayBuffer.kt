package unnamed

/** A buffer of objects in an array: the array, how many it holds, and how one is added. */
abstract class ObjectArrayBuffer<E> {
    var elements: Array<Any?> = arrayOfNulls(0)
    var size: Int = 0

    abstract fun add(o: E?)
}
