package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Case 0 forwards a string to a [TextCallback]. Case 1 runs a function that creates a
 * snapshot and records the snapshot's id as open.
 */
class WrappedFunction1 : Lambda<Any?>, Function1<Any?, Any?> {

    val id: Int
    val delegate: Lambda<*>

    /**
     * The constructor used fixes the id, and invoke dispatches on that id.
     */
    constructor(callback: TextCallback) : super(1) {
        id = 0
        delegate = callback
    }

    constructor(function: Function1<*, *>) : super(1) {
        id = 1
        // The function must be a Lambda, or this cast throws ClassCastException.
        delegate = function as Lambda<*>
    }

    override operator fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val text = value as String
                (delegate as TextCallback).invoke(text)
                return Unit
            }
            else -> {
                val invalid = value as InvalidIdSet
                @Suppress("UNCHECKED_CAST")
                val snapshot = (delegate as Function1<Any?, Any?>).invoke(invalid) as SnapshotState
                // openIds is replaced under the global lock so that concurrent updates don't drop
                // ids.
                synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.openIds = SnapshotGlobals.openIds.with(snapshot.id)
                }
                return snapshot
            }
        }
    }
}
