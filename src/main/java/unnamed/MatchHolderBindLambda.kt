/*
 * While the holder's lifecycle is at least STARTED, collects the match flow and applies each
 * emitted Match to the holder's current item. repeatOnLifecycle cancels collection when the
 * lifecycle stops and restarts it on the next start. Emissions are dropped when the holder has no
 * item or the ids differ. Once a match is no longer active, the holder's update job is cancelled
 * and cleared, so later updates stop.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.opera.android.apexfootball.model.Match

class MatchHolderBindLambda(private val holder: MatchHolder, private val matchFlow: FlowState) {

    suspend operator fun invoke() {
        holder.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MatchUpdateCollector(holder, matchFlow).invoke()
        }
    }

    class MatchUpdateCollector(private val holder: MatchHolder, private val flowState: FlowState) {

        suspend operator fun invoke() {
            flowState.flow.collect(MatchEmitter(holder))
        }

        class MatchEmitter<T>(private val holder: MatchHolder) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val match = value as Match
                val matchItem = holder.matchItem
                if (matchItem == null || matchItem.match.id != match.id) return
                // The old match is kept so that binder.update can compare it with the new one
                // after the item has been replaced.
                val prevMatch = matchItem.match
                matchItem.match = match
                val subscribed = matchItem.subscribed

                holder.binder.update(match, subscribed, prevMatch)
                holder.adapter.notifyChanged(matchItem)
                if (!match.status.isActive()) {
                    holder.updateJob?.cancel()
                    holder.updateJob = null
                }
            }
        }

    }

}
