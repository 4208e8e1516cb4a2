package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.opera.android.apexfootball.model.Team
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * An onboarding team list (BaseTeamsFragment): a row a team, its logo loaded through Picasso, its name, and (with
 * showSelection) whether it is picked. A tap hands the team to onTeamClick (ActionClickListener6 kind 1); the rows
 * follow the picked teams while the owner's lifecycle lasts.
 */
class TeamAdapter(
    lifecycleOwner: LifecycleOwner,
    private val onTeamClick: (Team) -> Unit,
    private val picasso: Picasso,
    private val selectedTeams: FlowState,
    private val showSelection: Boolean,
) : ListAdapter<TeamItem, TeamItemViewHolder>(DIFF) {

    init {
        selectedTeams.onEach { notifyItemRangeChanged(0, itemCount) }.launchIn(lifecycleOwner.lifecycleScope)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.football_onboarding_team_item, parent, false)
        return TeamItemViewHolder(view) { onTeamClick(it) }
    }

    override fun onBindViewHolder(holder: TeamItemViewHolder, position: Int) {
        val team = getItem(position).team
        holder.itemView.requireViewById<TextView>(R.id.team_name).text = team.name
        val logo = holder.itemView.requireViewById<ImageView>(R.id.team_logo)
        if (team.flag.isNullOrEmpty()) { picasso.cancelRequest(logo); logo.setImageDrawable(null) } else picasso.load(team.flag).into(logo)
        val selected = holder.itemView.requireViewById<CheckBox>(R.id.team_selected)
        selected.isVisible = showSelection
        selected.isChecked = TeamSelection.of(team.id, selectedTeams.state.value) == TeamSelection.SELECTED
        holder.itemView.setOnClickListener(ActionClickListener6(1, holder, team))
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<TeamItem>() {
            override fun areItemsTheSame(oldItem: TeamItem, newItem: TeamItem) = oldItem.team.id == newItem.team.id

            override fun areContentsTheSame(oldItem: TeamItem, newItem: TeamItem) = oldItem == newItem
        }
    }
}
