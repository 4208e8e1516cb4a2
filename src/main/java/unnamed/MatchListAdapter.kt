package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.apexfootball.model.Match

/** A list of matches, one row each; a tapped row's match goes to the listener. */
class MatchListAdapter(private val listener: Listener) : RecyclerView.Adapter<MatchListAdapter.Holder>() {
    var matches: List<Match> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun interface Listener {
        fun onMatchSelected(match: Match)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = matches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val match = matches[position]
        holder.text.text = "${match.homeTeam.name} - ${match.awayTeam.name}"
        holder.text.setOnClickListener { listener.onMatchSelected(match) }
    }
}
