package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.apexfootball.model.Tournament
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The rows of a tournament search: logo, name and a follow box. A row click goes to [itemClickListener], a
 * follow box click to [tournamentListener]; the boxes follow [selectedTournaments] while [lifecycleOwner] lives.
 */
class SearchTournamentAdapter(
    lifecycleOwner: LifecycleOwner,
    private val tournamentListener: TournamentFollowListener,
    private val itemClickListener: TournamentClickListener,
    private val cache: Picasso,
    selectedTournaments: FootballSubscriptionViewModel.SelectedIds,
) : ListAdapter<TournamentItem, SearchTournamentAdapter.Holder>(DIFF) {

    fun interface TournamentClickListener {
        fun onTournamentClicked(tournament: Tournament)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.requireViewById(R.id.tournament_logo)
        val name: TextView = view.requireViewById(R.id.tournament_name)
        val follow: CheckBox = view.requireViewById(R.id.follow_button)
    }

    init {
        selectedTournaments.state.onEach { ids ->
            if (currentList.any { (it.tournament.id in ids) != it.selected }) {
                submitList(currentList.map { it.copy(selected = it.tournament.id in ids) })
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.football_search_tournament_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val tournament = item.tournament
        holder.name.text = tournament.name
        val logo = tournament.logoUrl ?: tournament.flagUrl
        if (logo.isNullOrEmpty()) {
            cache.cancelRequest(holder.logo)
            holder.logo.setImageDrawable(null)
        } else {
            cache.load(logo).into(holder.logo)
        }
        holder.follow.isChecked = item.selected
        holder.follow.isEnabled = tournament.subscriptionAvailable
        holder.follow.setOnClickListener { tournamentListener.onFollowChanged(tournament, !item.selected) }
        holder.itemView.setOnClickListener { itemClickListener.onTournamentClicked(tournament) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TournamentItem>() {
            override fun areItemsTheSame(oldItem: TournamentItem, newItem: TournamentItem) =
                oldItem.tournament.id == newItem.tournament.id

            override fun areContentsTheSame(oldItem: TournamentItem, newItem: TournamentItem) = oldItem == newItem
        }
    }
}
