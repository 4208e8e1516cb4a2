/*
 * A callback whose behavior is chosen by kind. Kind 0 passes the received LongSparseArray,
 * together with a stream provider, to the dao's poll-option query and returns Unit. Any other kind
 * treats the input as a match list for a list state. A non-null list is mapped to feed items,
 * stored and sorted, then published as a set to the listener, the state and the state's listeners.
 * A null list re-delivers or clears the stored items and then publishes them.
 */
package unnamed

import androidx.collection.LongSparseArray

import com.opera.android.apexfootball.model.Match
import java.util.Collections

internal class ResultCallback14(private val kind: Int, private val task: Any?, private val list: Any?) :
    Function1<Any?, Any?>
{
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val q = it as LongSparseArray<OrFeature>
                val task = this.task as MatchPollDaoImpl
                val results = this.list as StreamProvider
                task.queryOptionsForPolls(results, q)
                Unit
            }

            else -> {
                val matches = it as List<Match>?
                val task = this.task as MatchListState
                val results = this.list as SetUpdateListener?
                if (matches != null) {
                    val item = matches.size
                    // The list is sized up front to the match count, since each match yields
                    // exactly one feed item.
                    val toRemove = ArrayList<FootballFeedItem>(item)
                    val iterator = matches.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next() as Match
                        val element = item.toFootballFeedItem()
                        toRemove.add(element)
                    }
                    task.items = toRemove
                    Collections.sort(toRemove)
                    val itemsPreserved = task.items
                    // LinkedHashSet keeps the order of the stored items while dropping duplicates.
                    // Stored items that are null give an empty set.
                    val predicate: Set<Any?> =
                        if (itemsPreserved != null) LinkedHashSet(itemsPreserved) else Collections.emptySet()
                    results?.onItemsChanged(predicate)
                    task.publish(predicate)
                    task.notifyListeners(predicate)
                    null
                } else {
                    // For a null input with a listener, stored items are re-delivered to it, or
                    // the listener is cleared when nothing is stored.
                    if (results != null) {
                        val items = task.items
                        if (items != null) {
                            task.deliverItemsTo(results)
                        } else {
                            results.onClear()
                        }
                    }
                    val items = task.items
                    // Unlike the non-null branch, a missing item list is published here as null
                    // rather than as an empty set.
                    task.publish(if (items != null) LinkedHashSet(items) else null)
                    null
                }
            }
        }
    }
}
