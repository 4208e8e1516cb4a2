package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.MutableStateFlow

/** The activity's match actions: selecting a match follows it, unselecting unfollows it, as the football pages do. */
class MatchDetailsViewModel : ViewModel() {
    /** Whether the match is selected on the native match details (SetSelectedTask sets it). */
    val selected = MutableStateFlow(false)

    fun handleMatchAction(source: EventSource, match: Match, selected: Boolean) {
        MatchActionsViewModel.follow(viewModelScope, match, selected)
    }
}
