/*
 * Wraps a sequence so that it can be iterated only once. getAndSet(null) hands out the inner
 * sequence atomically, so any later iterator() call, from any thread, throws
 * IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ConsumeOnceSequence<T> : Sequence<T> {
    val sequenceOnce: AtomicReference<Sequence<T>?>

    constructor(sequence: Sequence<T>) {
        this.sequenceOnce = AtomicReference(sequence)
    }

    override operator fun iterator(): Iterator<T> {
        val returnValue = sequenceOnce.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return returnValue.iterator()
    }
}
