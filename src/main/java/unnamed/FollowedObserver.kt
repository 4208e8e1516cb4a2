package unnamed

/** Told each time the followed items change. */
fun interface FollowedObserver {
    fun onUpdate(value: Unit)
}
