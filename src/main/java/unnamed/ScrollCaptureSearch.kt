/*
 * Searches a semantics tree for scroll capture candidates and picks the preferred one.
 * collectScrollCaptureTargets walks the tree depth first with an explicit stack. It prunes hidden
 * or excluded nodes and nodes whose rounded visible bounds are empty, then sorts the collected
 * candidates and takes the last. scrollCaptureEnabled is a snapshot state flag that starts false.
 */
package unnamed

import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.runtime.ParcelableSnapshotMutableState
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext

class ScrollCaptureSearchState {
    val scrollCaptureEnabled: ParcelableSnapshotMutableState =
        StateFactories.mutableStateWithPolicy(false, StatePolicies.defaultPolicy)

    /**
     * Walks the semantics tree below the root of [sessionFactory] and picks the preferred
     * scroll capture candidate.
     */
    fun collectScrollCaptureTargets(
        view: View,
        sessionFactory: SemanticsSessionFactory,
        coroutineContext: CoroutineContext,
        targetConsumer: Consumer<ScrollCaptureTarget>,
    ) {
        // Both working arrays start with room for 16 entries.
        val candidates = GrowableArray<CaptureCandidate>(arrayOfNulls<CaptureCandidate>(16))
        val session = sessionFactory.createSession()
        val addCandidate: (CaptureCandidate) -> Unit = candidates::add
        // Used as a LIFO stack; the root's children seed it.
        val pending = GrowableArray<SemanticsTreeNode>(arrayOfNulls<SemanticsTreeNode>(16))
        var children = session.getChildren(false, false, false)
        outer@ while (true) {
            // Appending at the end and removing from the end makes the walk depth first, with the
            // last pushed child visited first.
            pending.addAll(pending.size, children)
            while (pending.isNotEmpty()) {
                val node = pending.removeAt(pending.size - 1)
                val nodeCoordinator = node.coordinator
                // A node with no coordinator passes this test, but then fails the
                // required-coordinator check below unless an exclude key skips it first.
                if (nodeCoordinator == null || !nodeCoordinator.isHidden()) {
                    val config = node.config
                    val properties = config.properties
                    // Either exclude key drops the node together with its whole subtree.
                    if (!properties.containsKey(SemanticsKeys.excludeMarker) &&
                        !properties.containsKey(SemanticsKeys.excludeKey)
                    ) {
                        val coordinator = node.coordinator
                            ?: Checks.throwIllegalState("Expected semantics node to have a coordinator.")
                        val bounds = LayoutBounds.visibleBounds(coordinator)
                        // Rounds to whole pixels. For example, horizontal bounds 10.4..10.6 round
                        // to 10 and 11 and count as non-empty, while 10.2..10.4 both round to 10
                        // and the node is dropped.
                        val left = Math.round(bounds.left)
                        val top = Math.round(bounds.top)
                        val right = Math.round(bounds.right)
                        val bottom = Math.round(bounds.bottom)
                        // Only nodes with a non-empty area are searched further
                        if (left < right && top < bottom) {
                            val scrollAction = SemanticsLookup.find(config, ScrollCaptureKeys.scrollAction)
                            val axisInfo = SemanticsLookup.find(config, SemanticsKeys.scrollAxisInfo)
                            if (scrollAction != null && axisInfo != null) {
                                throw NullPointerException()
                            }
                            // Continuing the outer loop pushes these children on top of the nodes
                            // still pending, so the siblings resume once this subtree is done.
                            children = node.getChildren(false, false, false)
                            continue@outer
                        }
                    }
                }
            }
            // Reached only once the stack is empty.
            break
        }
        val selectors = arrayOf<(CaptureCandidate) -> Comparable<*>?>(
            { throw NullPointerException() },
            { throw NullPointerException() },
        )
        candidates.sort(SelectorComparator(selectors))
        // After sorting, the last candidate is the preferred one
        val preferred = if (candidates.isEmpty()) null else candidates.content[candidates.size - 1]
        // With no candidates the search ends without passing anything to the consumer.
        if (preferred != null) {
            Scopes.scopeOf(coroutineContext)
            throw NullPointerException()
        }
    }
}
