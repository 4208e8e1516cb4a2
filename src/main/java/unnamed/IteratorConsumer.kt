/*
 * Declares two abstract operations: draining an iterator into a T result, and accepting one value.
 */
package unnamed

abstract class IteratorConsumer<T> {
    abstract fun consumeAll(iterator: Iterator<*>, collector: ItemCollector): T

    abstract fun accept(t: Any?, consumer: ValueConsumer)
}
