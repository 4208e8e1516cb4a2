package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One row of the push history: the push's title, and its source with its tags. */
class PushHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    var item: NotificationHistoryItem? = null
    val titleView: TextView = view.findViewById(ViewIds.title)!!
    val detailView: TextView = view.findViewById(ViewIds.text)!!
}
