/*
 * Wraps a read-only map of named entries, with value equality, iteration as pairs, and a builder
 * that copies the entries into a new mutable map. Every Entry equals every other and hashes to 0,
 * so two Parameters compare equal whenever their key sets match.
 */
package unnamed

public class Parameters internal constructor(
    val entries: Map<String, Entry>,
) : Iterable<Pair<String, Parameters.Entry>> {

    public constructor() : this(emptyMap())

    public class Entry {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Entry
        }

        override fun hashCode(): Int = 0

        override fun toString(): String = "Entry(value=null, memoryCacheKey=null)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameters) return false
        return entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    /**
     * Each call copies the entries into a new list of pairs before iterating.
     */
    override fun iterator() = entries.map { it.toPair() }.iterator()

    override fun toString(): String = "Parameters(entries=$entries)"

    public companion object {
        public val EMPTY: Parameters = Parameters()
    }

    public class ParametersBuilder internal constructor(parameters: Parameters) {

        val entries: MutableMap<String, Entry> = parameters.entries.toMutableMap()

    }
}
