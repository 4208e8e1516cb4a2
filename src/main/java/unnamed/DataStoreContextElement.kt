/*
 * Coroutine context element that records which ms2 store an update is running on, linked through
 * parent to the element of any enclosing update. checkNotNested walks this chain so that an update
 * nested inside an update of the same store fails.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class DataStoreContextElement(
    val parent: DataStoreContextElement?,
    val dataStore: ms2<*>
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = wgd.a

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R = operation(initial, this)

    /** Throws if [store] is already being updated in this element or one of its parents. */
    fun checkNotNested(store: ms2<*>) {
        check(dataStore !== store) {
            "Calling updateData inside updateData on the same DataStore instance is not supported" +
                "\n" +
                "since updates made in the parent updateData call will not be visible to the nested" +
                "\n" +
                "updateData call. See https://issuetracker.google.com/issues/241760537 for details."
        }
        // Matching is by identity (!==), not equals. The recursion stops at the outermost element,
        // whose parent is null.
        parent?.checkNotNested(store)
    }
}
