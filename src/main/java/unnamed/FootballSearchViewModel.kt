package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.opera.android.App
import com.opera.android.apexfootball.NewsApexFootballImpl
import com.opera.android.apexfootball.page.SearchPage
import com.opera.android.apexfootball.search.SearchAction
import com.opera.android.apexfootball.search.SearchEvent
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The results of a football search page for its query (first the one in its arguments, "query", then what the
 * search screen sends): the stored tournaments whose name or country holds the query (all of them for an empty query).
 */
class FootballSearchViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val query = savedStateHandle.getStateFlow(KEY_QUERY, "")

    private val tournaments = (App.apexFootballService() as? NewsApexFootballImpl)?.footballRepository
        ?.let { SubscribedTournamentsFlow(it.dao.matches(), it) } ?: flowOf(emptyList())

    val onResultList: Flow<TournamentSearchResult> = combine(query, tournaments) { q, all ->
        val text = q.trim()
        TournamentSearchResult(all.filter {
            text.isEmpty() || it.name.contains(text, true) || it.country?.contains(text, true) == true
        })
    }

    val onEmptyView: Flow<Boolean> = onResultList.map { it.tournaments.isEmpty() }

    /** A query from the search screen's box or its suggestions becomes the query of the results. */
    fun sendEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.Input.Query -> savedStateHandle[KEY_QUERY] = event.query
        }
    }

    /** Where the search screen is to go next; the screen navigates there and clears it. */
    val navigation = MutableStateFlow<NavDirections?>(null)

    /** A page asked for by name opens as the country search page of that SearchPage. */
    fun onAction(action: SearchAction) {
        when (action) {
            is SearchAction.Navigation.OpenPage -> navigation.value = ActionGlobalSearchCountry(SearchPage.valueOf(action.page), "")
        }
    }

    companion object {
        const val KEY_QUERY = "query"
    }
}
