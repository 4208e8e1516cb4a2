/*
 * Wraps a LongArray as a read-only collection of ULong and reads each stored bit pattern as
 * unsigned.
 */
package unnamed

@JvmInline
public value class ULongArray(public val storage: LongArray) : Collection<ULong> {

	override operator fun contains(element: ULong): Boolean {
		return storage.contains(element.toLong())
	}

	override fun containsAll(elements: Collection<ULong>): Boolean {
		// Each element is checked as Any, so any non-ULong entry makes the result false. An empty
		// collection gives true.
		return (elements as Collection<*>).all { element ->
			element is ULong && storage.contains(element.toLong())
		}
	}

	override val size: Int
		get() = storage.size

	override fun isEmpty(): Boolean {
		return storage.isEmpty()
	}

	override fun iterator(): Iterator<ULong> {
		return ULongArrayIterator(storage)
	}

	public class ULongArrayIterator(private val array: LongArray) : Iterator<ULong> {
		private var index = 0

		override fun hasNext(): Boolean {
			return index < array.size
		}

		override fun next(): ULong {
			if (index >= array.size) {
				throw NoSuchElementException(index.toString())
			}
			// The index moves forward only after a successful read. Reading past the end throws
			// with the failing index.
			return array[index++].toULong()
		}
	}
}
