package unnamed

/**
 * Two values handed on together, as the unread message and notification counts are.
 */
class ValuePair<out A, out B>(@JvmField val first: A, @JvmField val second: B)
