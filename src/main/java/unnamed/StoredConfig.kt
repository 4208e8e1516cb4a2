package unnamed

/** A config value kept from an earlier run, read lazily; null until one was stored. */
object StoredConfig {
    class Entry(@JvmField val value: String?)

    /** The stored entry; [LazyEntry.peek] answers it without loading, null while none is there. */
    @JvmField
    val lazyEntry = LazyEntry()

    class LazyEntry {
        @Volatile
        @JvmField
        var entry: Entry? = null

        fun peek(): Entry? = entry
    }
}
