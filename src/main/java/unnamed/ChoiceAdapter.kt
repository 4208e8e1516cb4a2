package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.custom_views.ExtraClickButton
import com.opera.android.custom_views.ExtraClickTextView

/**
 * The choices of one poll or survey page of an [AdChoicePanel], one row each (row layout
 * [layoutId]). A tap selects a choice: a single-answer question keeps one selection, a multiple one
 * toggles. The submit button [submitButton] is enabled while something is selected. Poll rows also show each
 * choice's share of the [totalVotes] votes. The items are kept in the panel's choicesByPage under [page], so
 * a rebind shows the same selection.
 */
class ChoiceAdapter(
    val context: Context,
    val layoutId: Int,
    itemData: List<AdChoicePanel.ChoiceItem?>?,
    val page: Int,
    val type: AdCreativeType?,
    val adData: NativeAd2,
    val panel: AdChoicePanel,
) : RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder>() {
    val items: List<AdChoicePanel.ChoiceItem?> = itemData ?: emptyList()
    /** Total votes of a poll, the base of each row's share. */
    var totalVotes: Int = 0
    /** The panel's submit button, enabled once a choice is selected. */
    var submitButton: ExtraClickButton? = null
    /** The panel's description view. */
    var descriptionView: ExtraClickTextView? = null

    init {
        panel.choicesByPage[page] = items
    }

    class ChoiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView? = view.findViewById(ViewIds.ad_choice_text)
        val box: CompoundButton? = view.findViewById(ViewIds.ad_choice_box)
        val rate: TextView? = view.findViewById(ViewIds.ad_choice_rate)
        val progress: ProgressBar? = view.findViewById(ViewIds.ad_choice_progress)
    }

    fun hasSelection(): Boolean = items.any { it != null && it.selected }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder =
        ChoiceHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val item = items[position] ?: return
        holder.text?.text = item.description
        holder.box?.isChecked = item.selected
        holder.itemView.isSelected = item.selected
        if (type == AdCreativeType.POLL && totalVotes > 0) {
            val percent = (item.votes * 100 / totalVotes).toInt()
            holder.rate?.text = "$percent%"
            holder.progress?.progress = percent
        }
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
        holder.box?.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    fun select(position: Int) {
        if (panel.submitted || position < 0 || position >= items.size) return
        val item = items[position] ?: return
        if (item.single) {
            for (other in items) {
                if (other != null) other.selected = other === item
            }
        } else {
            item.selected = !item.selected
        }
        submitButton?.isEnabled = hasSelection()
        notifyDataSetChanged()
    }
}
