package unnamed

import androidx.lifecycle.LifecycleOwner
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.Job

/**
 * A match row of a football list, as MatchHolderBindLambda keeps it up to date: the item it is bound to, the
 * binder that redraws it, the list that hears of the change, and the job of its updates while the match is active.
 */
abstract class MatchHolder {
    abstract val lifecycleOwner: LifecycleOwner
    abstract val matchItem: MatchItem?
    abstract val binder: Binder
    abstract val adapter: Adapter
    abstract var updateJob: Job?

    interface Binder {
        fun update(match: Match, subscribed: Boolean, previous: Match)
    }

    interface Adapter {
        fun notifyChanged(item: MatchItem)
    }
}
