/*
 * Shows notification history entries in a RecyclerView through ListAdapter, which diffs each
 * submitted list with the given item callback. Every row uses the push_history_item layout and a
 * PushHistoryViewHolder, and binding copies the entry's title and a source;tags line into it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PushHistoryAdapter(
    diffCallback: DiffUtil.ItemCallback<NotificationHistoryItem>
) : ListAdapter<NotificationHistoryItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.push_history_item, parent, false)
        return PushHistoryViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only makes PushHistoryViewHolder instances.
        val viewHolder = holder as PushHistoryViewHolder
        val item = getItem(position)

        viewHolder.item = item
        viewHolder.titleView.text = item.model.title
        val tags = ClassNameHelper.format(item.model.tags)
        // Source and formatted tags are joined by a semicolon with no space.
        val detailsText = "${item.model.source};$tags"
        viewHolder.detailView.text = detailsText
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationHistoryItem>() {
            // Identity uses full equality, so any changed field makes DiffUtil treat the entry as
            // removed and re-added.
            override fun areItemsTheSame(oldItem: NotificationHistoryItem, newItem: NotificationHistoryItem) =
                oldItem == newItem

            // Only the model is compared, so other fields never trigger a rebind.
            override fun areContentsTheSame(oldItem: NotificationHistoryItem, newItem: NotificationHistoryItem): Boolean {
                return oldItem.model == newItem.model
            }
        }
    }

}
