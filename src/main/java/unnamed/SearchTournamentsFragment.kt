/*
 * Shows tournament search results in the search screen's recycler and marks each tournament by
 * whether its id is among those chosen for subscription. onViewCreated pads the list, wires an
 * empty view to the search view model, attaches a SearchTournamentAdapter, then collects
 * tournament results for as long as the view lives.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchTournamentsFragment : BaseSearchFragment2() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireBinding()) {

            resultRecyclerView.run {
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.football_search_recycler_top_padding),
                    0,
                    0
                )

                // The empty view follows onEmptyView, collected in the view lifecycle scope, so it
                // stops when the view is destroyed.
                setupContainerWithEmptyView(
                    this,
                    this@with.emptyView,
                    viewLifecycleOwner.lifecycleScope,
                    getSearchViewModel().onEmptyView
                )
                setHasFixedSize(true)
            }

            val adapter = SearchTournamentAdapter(
                lifecycleOwner = viewLifecycleOwner,
                tournamentListener = MultiCallbackListener(this@SearchTournamentsFragment, 10),
                itemClickListener = FragmentActionCallback(this@SearchTournamentsFragment, 8),
                cache = getCache(),
                selectedTournaments = getSubscriptionViewModel().tournamentsToSubscribe
            )

            resultRecyclerView.adapter = adapter

            // Only TournamentSearchResult values pass the filter; other result types on the same
            // flow are ignored.
            getSearchViewModel().onResultList
                .filterIsInstance<TournamentSearchResult>()
                .onEach { result ->
                    @Suppress("UNCHECKED_CAST")
                    val favoriteList = getSubscriptionViewModel().tournamentsToSubscribe.state.value as List<Long>
                    adapter.submitList(result.tournaments.map { tournament ->
                        TournamentItem(tournament, favoriteList.contains(tournament.id))
                    })
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
