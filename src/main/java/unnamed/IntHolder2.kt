package unnamed

/** A focus move direction, held as its code: 1 forward, 2 backward, 3 left, 4 right, 5 up, 6 down. */
@JvmInline
value class IntHolder2(val value: Int)
