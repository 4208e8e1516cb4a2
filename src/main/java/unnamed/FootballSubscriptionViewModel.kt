package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The tournaments the user picked on the football search pages to follow, and where each was picked. */
class FootballSubscriptionViewModel : ViewModel() {
    val tournamentsToSubscribe = SelectedIds()
    val origins = mutableMapOf<Long, SubscriptionOrigin>()

    fun setFollowed(origin: SubscriptionOrigin, tournament: Tournament, followed: Boolean) {
        if (followed) origins[tournament.id] = origin else origins.remove(tournament.id)
        tournamentsToSubscribe.set(tournament.id, followed)
    }

    /** Picked ids in the order they were picked. */
    class SelectedIds {
        private val ids = MutableStateFlow<List<Long>>(emptyList())
        val state: StateFlow<List<Long>> = ids

        fun set(id: Long, selected: Boolean) = ids.update { if (selected) (if (id in it) it else it + id) else it - id }
    }
}
