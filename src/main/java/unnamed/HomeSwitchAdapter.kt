/*
 * A RecyclerView adapter that shows a row of selectable labels, one per game item, and keeps a
 * single selected position. setItems replaces the data, reports the first item to onItemSelected
 * and arms resetSelection. The next bind then moves the highlight back to position 0. A click
 * stores the tapped position, reports that item and rebinds every row, so only one label carries
 * the selected color and focus.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

class HomeSwitchAdapter(val context: Context) :
    RecyclerView.Adapter<HomeSwitchAdapter.LabelViewHolder>() {
    var items: List<GameItem> = emptyList()
        private set
    var selectedPosition: Int? = null
    var resetSelection = true
    var onItemSelected: GameItemCallback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mggc_item_home_switch_label, parent, false)
        val labelId = R.id.tv_label
        // A missing label view fails fast with its resource name and does not yield a half-built
        // holder.
        val labelView = ViewBindingUtils.findChildViewById(labelId, itemView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(labelId)
            )
        val binding = ItemHomeSwitchLabelBinding(itemView as FrameLayout, labelView)
        return LabelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<GameItem>?) {
        // The flag is set before notifying, so the binds that follow reset the highlight to the
        // first row.
        resetSelection = true
        items = list ?: emptyList()
        notifyDataSetChanged()
        // The first item is reported at once, matching the reset to position 0. An empty list
        // reports nothing.
        items.firstOrNull()?.let {
            onItemSelected?.invoke(it)
        }
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // -1 is RecyclerView's no-position value, and nothing can be bound for it.
        if (position == -1) return
        val item = items[position]
        holder.item = item
        // Only the first bind after a reset changes the selection. Later binds keep whatever a
        // click chose.
        if (resetSelection) {
            selectedPosition = 0
            resetSelection = false
        }
        val binding = holder.binding
        binding.tvLabel.setText(item.title)
        // With no selection (null), no row is highlighted.
        val isSelected = selectedPosition?.let { position == it } ?: false
        binding.root.isSelected = isSelected
        val labelView = binding.tvLabel
        if (isSelected) {
            labelView.setTextColor(
                ContextResources.getColor(R.color.mggc_category_label_select_color, context)
            )
            labelView.requestFocus()
        } else {
            labelView.setTextColor(
                ContextResources.getColor(R.color.mggc_game_center_title_unselected_color, context)
            )
            labelView.clearFocus()
        }
    }

    inner class LabelViewHolder(val binding: ItemHomeSwitchLabelBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var item: GameItem? = null

        init {
            itemView.setOnClickListener(this)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(view: View?) {
            // A holder not yet bound or already removed reports -1, which then matches no row.
            selectedPosition = bindingAdapterPosition
            item?.let { onItemSelected?.invoke(it) }
            // A full rebind clears the old highlight and draws the new one.
            notifyDataSetChanged()
        }
    }
}
