// Stand-in for Kotlin's EmptySet under its minified name: a holds the empty set itself.
package unnamed

object lj3 {
    @JvmField
    val a: Set<Nothing> = emptySet()
}
