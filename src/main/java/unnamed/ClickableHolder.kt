package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose click (ClickHandler5's default kind) goes to its listener's owner, told the row's position in its
 * adapter. Nothing in the first commit makes one.
 */
open class ClickableHolder(itemView: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    /** The row's click target: the owner that hears which row was clicked. */
    class Listener(@JvmField val owner: Owner)

    fun interface Owner {
        fun onItemClicked(position: Int)
    }
}
