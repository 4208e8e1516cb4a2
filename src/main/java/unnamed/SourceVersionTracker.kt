/*
 * Each bump builds a fresh IntArray rather than mutating the current one, so the StateFlow always
 * publishes a new value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// Holds one version counter per table; bumping tables publishes a new array to collectors.
class SourceVersionTracker(sourceCount: Int) {
    private val state = MutableStateFlow(IntArray(sourceCount))

    suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<IntArray>) {
        state.collect(collector)
    }

    fun bumpTableVersions(tableIds: Set<Int>) {
        // An empty set returns without publishing, so collectors never receive an array with
        // unchanged content.
        if (tableIds.isEmpty()) return
        while (true) {
            state.value.also { previousArray ->
                val newArray = IntArray(previousArray.size)
                (0 until newArray.size).forEach {
                    // Ids outside 0 until size are ignored. For example, bumping {1, 5} on [0, 0,
                    // 0] yields [0, 1, 0].
                    newArray[it] = previousArray[it] + if (tableIds.contains(it)) 1 else 0
                }
                // IntArray equality is by reference, so the swap fails only if another caller
                // published a different array in the meantime. The loop then recomputes from that
                // newer array.
                if (state.compareAndSet(previousArray, newArray)) return
            }
        }
    }
}
