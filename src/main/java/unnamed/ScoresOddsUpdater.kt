package unnamed

import androidx.lifecycle.LiveData
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The scores page's odds refresher, as its refresh step uses it: the page's items, the fetch of the
 * odds of bettable matches, whether to refresh again, and the job of the next refresh.
 */
abstract class ScoresOddsUpdater(@JvmField val lifecycleOwner: ScopeOwner) {
    var refreshing: Boolean = false
    @JvmField
    var refreshJob: Job? = null
    abstract val oddsHolder: OddsHolder

    abstract suspend fun fetchOdds(matches: List<Match>?)

    abstract fun shouldRefresh(): Boolean

    abstract suspend fun refreshPageOddsInner()

    interface OddsHolder {
        val items: LiveData<List<ListItemBase>>
    }

    interface ScopeOwner : HasLifecycle {
        val lifecycleCoroutineScope: CoroutineScope
    }
}
