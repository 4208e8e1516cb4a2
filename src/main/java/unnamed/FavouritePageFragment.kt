package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.App
import com.opera.android.apexfootball.NewsApexFootballImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * A page of followed football items (the favourites pages of AdHelper, the scores page of a day): the rows
 * the subclass reads from the football database, one per item; a row opens the item's football page.
 */
abstract class FavouritePageFragment : Fragment() {
    class Row(val label: String, val page: FootballPage)

    private val adapter = RowAdapter()

    abstract fun rows(repository: FootballRepository): Flow<List<Row>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = (App.apexFootballService() as? NewsApexFootballImpl)?.footballRepository ?: return
        rows(repository).onEach { adapter.submit(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<Row> = emptyList()

        fun submit(list: List<Row>) {
            rows = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = row.label
            holder.itemView.setOnClickListener { App.apexFootballService().navigate(row.page) }
        }
    }
}

/** The followed matches, host team first. */
class FavouriteMatchesFragment : FavouritePageFragment() {
    override fun rows(repository: FootballRepository): Flow<List<Row>> = repository.dao.tournaments().map { entries ->
        entries.mapNotNull { it.match }.map { Row("${it.homeTeam.name} - ${it.awayTeam.name}", FootballMatchPage(it.id, null)) }
    }
}

/** The followed tournaments. */
class FavouriteTournamentsFragment : FavouritePageFragment() {
    override fun rows(repository: FootballRepository): Flow<List<Row>> =
        SubscribedTournamentsFlow(repository.dao.matches(), repository).map { list ->
            list.map { Row(it.name, FootballTournamentPage(it, null)) }
        }
}

/** The followed teams, in their stored order. */
class FavouriteTeamsFragment : FavouritePageFragment() {
    override fun rows(repository: FootballRepository): Flow<List<Row>> = repository.dao.teams().map { teams ->
        teams.sortedBy { it.order }.map { Row(it.team.name, FootballTeamPage(it.team, null)) }
    }
}
