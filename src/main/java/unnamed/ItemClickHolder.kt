package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose inner control clicks the whole row (ClickDispatcher7 kind 0), so both reach the
 * row's own click listener.
 */
open class ItemClickHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
