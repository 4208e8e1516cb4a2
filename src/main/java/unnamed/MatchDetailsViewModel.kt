package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.model.Match

/** The activity's match actions: selecting a match follows it, unselecting unfollows it, as the football pages do. */
class MatchDetailsViewModel : ViewModel() {
    fun handleMatchAction(source: EventSource, match: Match, selected: Boolean) {
        MatchActionsViewModel.follow(viewModelScope, match, selected)
    }
}
