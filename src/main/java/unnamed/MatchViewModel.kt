package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The match details screen's model, shared with its page fragments: the match shown ("match" of the
 * screen's arguments) and the events its pages hear.
 */
class MatchViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val selectedMatch: StateFlow<Match?> = savedStateHandle.getStateFlow<Match?>("match", null)

    private val events = MutableSharedFlow<Event>()

    val urlObserver: SharedFlow<Event> = events

    /** The tab a page asked the screen to show (PageOpener), with that tab's parameters. */
    val selectedTab = MutableStateFlow<TabWithExtras?>(null)

    /** The screen's tab pages, once the screen has made them. */
    val matchDetails5Tabs = Tabs()

    class Tabs {
        val pages = MutableStateFlow<List<MatchDetailPageInfo>?>(null)
    }

    fun sendEvent(action: Action) {
        viewModelScope.launch { events.emit(Event.Other(action)) }
    }

    /** Reloads the screen's match pages (ClickListener2 kind 1, the screen's retry): each shown page loads again. */
    suspend fun reload() {
        events.emit(Event.Reload)
    }

    sealed class Action {
        data class OpenPage(val id: String) : Action()
    }

    sealed class Event {
        /** The page matchId (a page info id) now has extra as its extra page info. */
        data class Changed(val matchId: String, val extra: String?) : Event()

        data class Other(val action: Action) : Event()

        /** The pages load their match page again. */
        object Reload : Event()
    }
}
