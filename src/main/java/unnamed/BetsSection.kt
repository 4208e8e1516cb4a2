package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The bets list of the betting panel: one row per bet with its odds; showBg rows are highlighted. */
class BetsSection(list: RecyclerView) {
    private val adapter = object : ListAdapter<BetItem, RecyclerView.ViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text =
                holder.itemView.context.getString(R.string.football_bet_row, item.model.id, item.model.odds)
            holder.itemView.setBackgroundColor(if (item.showBg) Color.LTGRAY else Color.TRANSPARENT)
        }
    }

    init {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
    }

    fun submit(bets: List<BetItem>) = adapter.submitList(bets)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BetItem>() {
            override fun areItemsTheSame(oldItem: BetItem, newItem: BetItem) = oldItem.model.id == newItem.model.id

            override fun areContentsTheSame(oldItem: BetItem, newItem: BetItem) = oldItem == newItem
        }
    }
}
