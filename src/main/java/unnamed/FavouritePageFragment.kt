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
import com.opera.android.apexfootball.FootballAdController
import com.opera.android.apexfootball.NewsApexFootballImpl
import com.opera.android.apexfootball.views.AdRecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * A page of followed football items (the favourites pages of AdHelper, the scores page of a day): the rows
 * the subclass reads from the football database, one per item; a row opens the item's football page. Ad items
 * among them (the scores page's) show in an ad list that the page's ad controller binds.
 */
abstract class FavouritePageFragment : Fragment() {
    class Row(val label: String, val page: FootballPage) : ScoresListItem

    private val adapter = RowAdapter(this)

    /** The items the page shows now. */
    val shownItems: List<ScoresListItem> get() = adapter.rows

    /** Binds the page's ad items; a page without ads has none. */
    open val adController: FootballAdController? get() = null

    abstract fun rows(repository: FootballRepository): Flow<List<ScoresListItem>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = (App.apexFootballService() as? NewsApexFootballImpl)?.footballRepository ?: return
        rows(repository).onEach { adapter.submit(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private class RowAdapter(val page: FavouritePageFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<ScoresListItem> = emptyList()

        fun submit(list: List<ScoresListItem>) {
            rows = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun getItemViewType(position: Int): Int = if (rows[position] is AdItem) AD else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(if (viewType == AD) AdRecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = rows[position]
            if (item is AdItem) {
                page.adController?.bindAd(holder.itemView as AdRecyclerView, item, null)
                return
            }
            val row = item as Row
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = row.label
            holder.itemView.setOnClickListener { App.apexFootballService().navigate(row.page) }
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder.itemView as? AdRecyclerView)?.let { page.adController?.unbindAd(it) }
        }

        companion object {
            const val AD = 1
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
